/*
 * Robolectric tests that start ResultActivity through the package's launcher intent and then drive
 * its views directly: clicks, raw touch events, the language popup, the volume bar and the
 * VideoView's prepared and completion listeners. After each step they check the video URI, button
 * drawables, overlay visibility, title text, saved preference, player volume or whether the
 * process was killed. The tests read the activity's fields directly. The prepared listener only
 * sees a player when prepare() hands it one, so volume checks must follow a prepare() call.
 * Delayed work is advanced by idling the main looper for a given time.
 */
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
        // The preference is committed before the activity is built so its creation already sees
        // it. Null writes nothing, so the activity falls back to its defaults.
        if (savedLanguage != null) {
            PreferenceManager.getDefaultSharedPreferences(app).edit().putString("language", savedLanguage).commit();
        }
        // Resolving the MAIN/LAUNCHER component from the manifest tests the real entry point. The
        // cast on the return line throws ClassCastException if that component is not
        // ResultActivity.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start and resume, so listeners and the initial video are in place
        // when the activity is returned.
        return (ResultActivity) Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Hands the VideoView's prepared listener a player prepared on its current video, as a device does. */
    static MediaPlayer prepare(ResultActivity activity) throws Exception {
        Uri uri = Uri.parse(shadowOf(activity.videoView).getVideoURIString());
        // ShadowMediaPlayer rejects a data source that has no registered MediaInfo. This registers
        // one with a 1000 ms duration and no preparation delay, so prepare() completes at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity, uri), new ShadowMediaPlayer.MediaInfo(1000, 0));
        MediaPlayer player = new MediaPlayer();
        player.setDataSource(activity, uri);
        player.prepare();
        // The shadow VideoView never prepares a player itself, so the listener is called by hand
        // with this one.
        shadowOf(activity.videoView).getOnPreparedListener().onPrepared(player);
        return player;
    }

    static void assertVideo(int raw, ResultActivity activity) {
        assertEquals("android.resource://com.etrailer.demo/" + raw, shadowOf(activity.videoView).getVideoURIString());
    }

    static int image(ImageView view) {
        // Comparing the resource id a drawable was loaded from avoids comparing Drawable
        // instances.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are equal and the point is (5, 5) with no meta state. These
        // events go through dispatchTouchEvent, so touch listeners see them, unlike performClick.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 5, 5, 0));
    }

    static void tap(View view) {
        touch(view, MotionEvent.ACTION_DOWN);
        touch(view, MotionEvent.ACTION_UP);
    }

    @Test
    public void startPlaysTheSavedLanguagesGeneralVideoMutedOnFirstPrepare() throws Exception {
        ResultActivity activity = launch("nederlands");

        assertVideo(R.raw.generalvideode, activity);
        assertTrue(activity.videoView.isPlaying());
        assertEquals(R.drawable.netherlands_64, image(activity.languageButton));
        assertEquals(activity.getString(R.string.dutch_title), activity.titleText.getText().toString());

        // Mute is applied to the player handed to the prepared listener, so the volume can only be
        // checked after prepare().
        MediaPlayer player = prepare(activity);
        assertEquals(0f, shadowOf(player).getLeftVolume(), 0f);
        assertEquals(R.drawable.muted, image(activity.muteButton));
        assertEquals(R.drawable.playing, image(activity.playButton));
    }

    @Test
    public void startWithNothingSavedKeepsEnglishAndTheLayoutsFlagAndTitle() throws Exception {
        ResultActivity activity = launch(null);

        assertVideo(R.raw.generalvideo, activity);
        assertEquals(R.drawable.uk_64, image(activity.languageButton));
        assertEquals(activity.getString(R.string.english_title), activity.titleText.getText().toString());
    }

    @Test
    public void clickedAndTappedTopicsPlayTheirVideoInTheSavedLanguage() throws Exception {
        ResultActivity activity = launch("germany");

        activity.pressureButton.performClick();
        assertVideo(R.raw.pressurevideogr, activity);
        assertEquals("pressure", activity.category);
        assertEquals(View.GONE, activity.overlayImage.getVisibility());
        assertEquals(R.drawable.playing, image(activity.playButton));
        assertEquals(R.drawable.sound_on, image(activity.muteButton));

        // The click has just hidden the overlay, so it is shown again here. That way the later
        // GONE check proves the tap hid it.
        activity.overlayImage.setVisibility(View.VISIBLE);
        tap(activity.levelButton);
        assertVideo(R.raw.levelvideogr, activity);
        assertEquals(View.GONE, activity.overlayImage.getVisibility());
    }

    @Test
    public void choosingALanguageInThePopupReplaysTheTopicInItAndSavesIt() throws Exception {
        ResultActivity activity = launch(null);
        activity.pressureButton.performClick();

        activity.languageButton.performClick();
        // The language menu appears as a ListView inside the latest popup window. Items are
        // matched by id, not position, so menu order does not matter.
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((MenuItem) list.getAdapter().getItem(i)).getItemId() == R.id.germany) {
                // Only the item with the germany id is clicked. If none matches, nothing is
                // clicked and the assertions that follow fail.
                list.performItemClick(null, i, i);
            }
        }

        assertEquals(R.drawable.germany_64, image(activity.languageButton));
        assertEquals(activity.getString(R.string.german_title), activity.titleText.getText().toString());
        assertEquals("germany", PreferenceManager.getDefaultSharedPreferences(activity).getString("language", null));
        assertVideo(R.raw.pressurevideogr, activity);
    }

    @Test
    public void playPausesAPlayingVideoAndStartsAPausedOne() throws Exception {
        ResultActivity activity = launch(null);

        activity.playButton.performClick();
        assertFalse(activity.videoView.isPlaying());
        assertEquals(R.drawable.paused, image(activity.playButton));
        assertEquals(View.VISIBLE, activity.overlayImage.getVisibility());

        activity.playButton.performClick();
        assertTrue(activity.videoView.isPlaying());
        assertEquals(R.drawable.playing, image(activity.playButton));
        assertEquals(View.GONE, activity.overlayImage.getVisibility());
    }

    @Test
    public void replaySeeksToTheStartAndKeepsPlaying() throws Exception {
        ResultActivity activity = launch(null);
        // Moving away from 0 first means a position of 0 after replay shows a seek happened.
        activity.videoView.seekTo(500);

        activity.replayButton.performClick();
        assertEquals(0, activity.videoView.getCurrentPosition());
        assertTrue(activity.videoView.isPlaying());
    }

    @Test
    public void muteTogglesTheBarWhoseLevelSetsThisAndLaterPlayersVolume() throws Exception {
        ResultActivity activity = launch(null);

        activity.muteButton.performClick();
        assertEquals(View.VISIBLE, activity.volumeBar.getVisibility());
        // Six seconds of idle time let a delayed hide of the volume bar run. A second mute click
        // then has to show the bar again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6000));
        assertEquals(View.GONE, activity.volumeBar.getVisibility());
        activity.muteButton.performClick();
        assertEquals(View.VISIBLE, activity.volumeBar.getVisibility());

        MediaPlayer first = prepare(activity);
        // The test expects progress 40 to give volume 0.4 on both channels, and progress 0 to give
        // volume 0 and the muted icon.
        activity.volumeBar.setProgress(40);
        assertEquals(0.4f, shadowOf(first).getLeftVolume(), 0f);
        assertEquals(0.4f, shadowOf(first).getRightVolume(), 0f);
        assertEquals(R.drawable.sound_on, image(activity.muteButton));
        activity.volumeBar.setProgress(0);
        assertEquals(0f, shadowOf(first).getRightVolume(), 0f);
        assertEquals(R.drawable.muted, image(activity.muteButton));

        // The level is set before the topic switch, and a new player is prepared afterwards. Its
        // 0.4 volume shows the level carries over to later players.
        activity.volumeBar.setProgress(40);
        activity.pressureButton.performClick();
        MediaPlayer later = prepare(activity);
        assertEquals(0.4f, shadowOf(later).getLeftVolume(), 0f);
        assertEquals(0.4f, shadowOf(later).getRightVolume(), 0f);
        assertEquals(R.drawable.sound_on, image(activity.muteButton));
    }

    @Test
    public void theEndOfAVideoPlaysTheGeneralVideoMutedWithTheOverlay() throws Exception {
        ResultActivity activity = launch("denmark");
        prepare(activity);
        activity.volumeBar.setProgress(40);
        activity.pressureButton.performClick();

        // The activity's own mediaPlayer field is passed in, as the listener would receive from a
        // finished playback.
        shadowOf(activity.videoView).getOnCompletionListener().onCompletion(activity.mediaPlayer);
        assertVideo(R.raw.generalvideodk, activity);
        assertEquals(View.VISIBLE, activity.overlayImage.getVisibility());
        assertEquals(R.drawable.paused, image(activity.playButton));
        assertEquals(R.drawable.muted, image(activity.muteButton));
        // A fresh prepare on the general video must come out muted, even though the bar was last
        // set to 40.
        assertEquals(0f, shadowOf(prepare(activity)).getLeftVolume(), 0f);
    }

    @Test
    public void aLongPressOnTheExitViewKillsTheProcess() throws Exception {
        ResultActivity activity = launch(null);

        activity.exitButton.performLongClick();
        // ShadowProcess records the kill instead of ending the test JVM.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void touchingTitleLevelLoadAndSecondExitKillsTheProcessThreeSecondsLater() throws Exception {
        ResultActivity activity = launch(null);

        // These are ACTION_DOWN events only, with no matching up events. Touching the title, level
        // and load views must not schedule a kill, as the check after 5000 ms confirms.
        touch(activity.titleText, MotionEvent.ACTION_DOWN);
        touch(activity.levelButton, MotionEvent.ACTION_DOWN);
        touch(activity.loadButton, MotionEvent.ACTION_DOWN);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));

        touch(activity.exitButton2, MotionEvent.ACTION_DOWN);
        // Idling 2900 ms and then 100 ms more brackets the delay: no kill just before 3000 ms
        // after the touch, and a kill once 3000 ms is reached.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void theActivitysOwnClickHandlerLogsTheViewsMessage() throws Exception {
        ResultActivity activity = launch(null);

        // onClick is called directly, bypassing any listener set on the view.
        activity.onClick(activity.levelButton);
        // get(0) takes the first message logged under "myTag", so an earlier log under that tag
        // would make this fail.
        assertEquals("This is my message 1", ShadowLog.getLogsForTag("myTag").get(0).msg);
    }
}
