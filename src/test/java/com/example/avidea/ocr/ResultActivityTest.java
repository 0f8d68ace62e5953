package com.example.avidea.ocr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.etrailer.demo.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class ResultActivityTest {

    /** Starts the app as its host does: the activity that the manifest names as MAIN/LAUNCHER. */
    static ResultActivity launch(String savedLanguage) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        if (savedLanguage != null) {
            PreferenceManager.getDefaultSharedPreferences(app).edit().putString("language", savedLanguage).commit();
        }
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return (ResultActivity) Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Hands the VideoView's prepared listener a player prepared on its current video, as a device does. */
    static MediaPlayer prepare(ResultActivity activity) throws Exception {
        Uri uri = Uri.parse(shadowOf(activity.videoView).getVideoURIString());
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity, uri), new ShadowMediaPlayer.MediaInfo(1000, 0));
        MediaPlayer player = new MediaPlayer();
        player.setDataSource(activity, uri);
        player.prepare();
        shadowOf(activity.videoView).getOnPreparedListener().onPrepared(player);
        return player;
    }

    static void assertVideo(int raw, ResultActivity activity) {
        assertEquals("android.resource://com.etrailer.demo/" + raw, shadowOf(activity.videoView).getVideoURIString());
    }

    static int image(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void startPlaysTheSavedLanguagesGeneralVideoMutedOnFirstPrepare() throws Exception {
        ResultActivity activity = launch("nederlands");

        assertVideo(R.raw.generalvideode, activity);
        assertTrue(activity.videoView.isPlaying());
        assertEquals(R.drawable.netherlands_64, image(activity.languageButton));
        assertEquals(activity.getString(R.string.dutch_title), activity.titleText.getText().toString());

        MediaPlayer player = prepare(activity);
        assertEquals(0f, shadowOf(player).getLeftVolume(), 0f);
        assertEquals(2131230836, image(activity.muteButton));
        assertEquals(2131230816, image(activity.playButton));
    }

    @Test
    public void startWithNothingSavedKeepsEnglishAndTheLayoutsFlagAndTitle() throws Exception {
        ResultActivity activity = launch(null);

        assertVideo(R.raw.generalvideo, activity);
        assertEquals(R.drawable.uk_64, image(activity.languageButton));
        assertEquals(activity.getString(R.string.english_title), activity.titleText.getText().toString());
    }

    @Test
    public void choosingALanguageInThePopupReplaysTheTopicInItAndSavesIt() throws Exception {
        ResultActivity activity = launch(null);
        activity.pressureButton.performClick();

        activity.languageButton.performClick();
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((MenuItem) list.getAdapter().getItem(i)).getItemId() == R.id.germany) {
                list.performItemClick(null, i, i);
            }
        }

        assertEquals(R.drawable.germany_64, image(activity.languageButton));
        assertEquals(activity.getString(R.string.german_title), activity.titleText.getText().toString());
        assertEquals("germany", PreferenceManager.getDefaultSharedPreferences(activity).getString("language", null));
        assertVideo(R.raw.pressurevideogr, activity);
    }
}
