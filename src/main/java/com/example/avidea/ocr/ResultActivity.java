/*
 * Shows a screen of topic views that each play a bundled video, picked by topic and language, in
 * one shared VideoView, together with play/pause, replay and a volume bar. The language is read
 * from the default SharedPreferences in onCreate, and onResume applies it to the flag image, the
 * title and the start-up video. LanguageButtonListener and LanguageMenuItemListener can change it
 * while the screen is open: they write the public fields language and titleText directly and then
 * call playCategoryVideo. Each topic handler records category, builds an android.resource URI from
 * the package name and a raw resource id, and starts the VideoView. The prepared listener keeps
 * the MediaPlayer so the seek bar can set its volume. The process is killed either by a long press
 * on one view or a few seconds after four separate touch flags have all been set.
 */
package com.example.avidea.ocr;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.etrailer.demo.R;

/**
 * Declares View.OnClickListener, but every listener registered in onCreate is an anonymous object
 * or a LanguageButtonListener, never this activity itself.
 */
public class ResultActivity extends Activity implements View.OnClickListener
{
  /**
   * Log tag used only by the Log.d calls in onClick.
   */
  private static final String TAG = "myTag";

  /**
   * Public because LanguageMenuItemListener sets this view's text, text size and layout params
   * directly.
   */
  public TextView titleText;
  /**
   * The four tapped flags are only ever set to true and never reset. The exit condition therefore
   * builds up over the activity's life, and each flag may be set in any order and any number of
   * times.
   */
  public boolean titleTapped = false;
  public boolean levelTapped = false;
  public boolean loadTapped = false;
  public boolean exitTapped = false;
  /**
   * While true, the next prepared video starts at volume 0. onPrepared clears it and onCompletion
   * sets it again.
   */
  public boolean firstLoad = true;
    /**
     * Compared against "germany", "nederlands", "francais" and "denmark" throughout. Any other
     * value, including the default "english", keeps the base video for the topic. onCreate writes
     * it from the preferences and LanguageMenuItemListener writes it on a menu choice.
     */
    public String language = "english";
    /**
     * The last topic touched or clicked. playCategoryVideo reads it so that a language change
     * replays the same topic. The initial "general" matches the video loaded at start-up.
     */
    public String category = "general";

    /**
     * Tests the four flags with the non-short-circuit &, which gives the same result as && on
     * booleans. Once all four are true, it posts a Runnable that kills this process after 3000 ms.
     * new Handler() binds to the calling thread's Looper, which is the main thread here because
     * only touch listeners call this method. Every further call while the flags stay true posts
     * another kill, and whichever runs first ends the app.
     */
    public void exitWhenAllTapped() {
        if(titleTapped & levelTapped & loadTapped & exitTapped){
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    // Kills the app's own process outright instead of finishing the activity, so
                    // normal lifecycle callbacks are not delivered.
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            }, 3000);
        }

    }
    public View levelButton;
    public View pressureButton;
    public View voltButton;
    public View switchButton;
    public View temperatureButton;
    public View waterButton;
    public View loadButton;
    public View gasButton;
    public View exitButton;
    public View exitButton2;
    /**
     * Shared by the level, load and gas touch listeners. GestureListener returns true only from
     * onSingleTapUp, so onTouchEvent reports true only for the finger-up event of a single tap.
     */
    public GestureDetector gestureDetector;

    /**
     * Blinks continuously once onCreate starts its animation. Starting a video hides it, and
     * pausing or reaching the end of a video shows it again.
     */
    public ImageView overlayImage;
    public ImageView languageButton;
    public ImageView playButton;
    public ImageView replayButton;
    public ImageView muteButton;
    /**
     * Null until the first onPrepared call. Each prepare replaces it with the player behind
     * videoView, so the seek bar's volume goes to whichever video is current.
     */
    public MediaPlayer mediaPlayer;
    public SeekBar volumeBar;
    /**
     * Starts at full volume, the seek bar's starting level. Each change of the bar writes it as
     * progress/100, and onPrepared reads it whenever firstLoad is false.
     */
    public Float rightVolume = 1f;
    public Float leftVolume = 1f;
    public boolean muted;
    public VideoView videoView;
    /**
     * Restarts the video for the current category in the current language.
     * LanguageMenuItemListener calls it after a language switch. Each case starts from the English
     * resource and then replaces it with the resource for the language. The language values are
     * mutually exclusive, so at most one override applies. For example, category "level" with
     * language "denmark" ends on levelvideodk, and with "english" it stays on levelvideo.
     */
    public void playCategoryVideo(){
        // Every matching case overwrites this value before using it.
        Uri video = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.levelvideo);

        switch (category) {
            case "level" :
                video = Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.levelvideo);
                if (language.equals("germany")) {
                    video = Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.levelvideogr);
                }
                if (language.equals("nederlands")) {
                    video = Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.levelvideode);
                }
                if (language.equals("francais")) {

                }
                if (language.equals("denmark")) {
                    video = Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.levelvideodk);
                }
                // setVideoURI starts a new prepare, so the onPrepared listener installed in
                // onCreate runs again and applies the firstLoad volume rule to this video.
                videoView.setVideoURI(video);
                videoView.requestFocus();
                videoView.start();
                // Hides the blinking overlay while a video plays, matching the play toggle's
                // resume branch.
                overlayImage.setVisibility(View.GONE);
                break;
            case "pressure" :
                video = Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.pressurevideo);
                if (language.equals("germany")) {
                    video = Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.pressurevideogr);
                }
                if (language.equals("nederlands")) {
                    video = Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.pressurevideode);
                }
                if (language.equals("francais")) {

                }
                if (language.equals("denmark")) {
                    video = Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.pressurevideodk);
                }
                videoView.setVideoURI(video);
                videoView.requestFocus();
                videoView.start();
                overlayImage.setVisibility(View.GONE);
                break;
            case "volt" :
                video = Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.voltvideo);
                if (language.equals("germany")) {
                    video = Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.voltvideogr);
                }
                if (language.equals("nederlands")) {
                    video = Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.voltvideode);
                }
                if (language.equals("francais")) {

                }
                if (language.equals("denmark")) {
                    video = Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.voltvideodk);
                }
                videoView.setVideoURI(video);
                videoView.requestFocus();
                videoView.start();
                overlayImage.setVisibility(View.GONE);
                break;
            case "switch" :
                video = Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.switchvideo);
                if (language.equals("germany")) {
                    video = Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.switchvideogr);
                }
                if (language.equals("nederlands")) {
                    video = Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.switchvideode);
                }
                if (language.equals("francais")) {

                }
                if (language.equals("denmark")) {
                    video = Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.switchvideodk);
                }
                videoView.setVideoURI(video);
                videoView.requestFocus();
                videoView.start();
                overlayImage.setVisibility(View.GONE);
                break;
            case "temperature" :
                video = Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.temperaturevideo);
                if (language.equals("germany")) {
                    video = Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.temperaturevideogr);
                }
                if (language.equals("nederlands")) {
                    video = Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.temperaturevideode);
                }
                if (language.equals("francais")) {

                }
                if (language.equals("denmark")) {
                    video = Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.temperaturevideodk);
                }
                videoView.setVideoURI(video);
                videoView.requestFocus();
                videoView.start();
                overlayImage.setVisibility(View.GONE);
                break;
            case "water" :
                video = Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.watervideo);
                if (language.equals("germany")) {
                    video = Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.watervideogr);
                }
                if (language.equals("nederlands")) {
                    video = Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.watervideode);
                }
                if (language.equals("francais")) {

                }
                if (language.equals("denmark")) {
                    video = Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.watervideodk);
                }
                videoView.setVideoURI(video);
                videoView.requestFocus();
                videoView.start();
                overlayImage.setVisibility(View.GONE);
                break;
            case "general" :
                video = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.generalvideo);
                if (language.equals("germany")) {
                    video = Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.generalvideogr);
                }
                if (language.equals("nederlands")) {
                    video = Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.generalvideode);
                }
                if (language.equals("francais")) {

                }
                if (language.equals("denmark")) {
                    video = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.generalvideodk);
                }
                videoView.setVideoURI(video);
                videoView.requestFocus();
                videoView.start();
                overlayImage.setVisibility(View.GONE);
                break;
            case "gas" :
                video = Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.gasvideo);
                if (language.equals("germany")) {
                    video = Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.gasvideogr);
                }
                if (language.equals("nederlands")) {
                    video = Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.gasvideode);
                }
                if (language.equals("francais")) {

                }
                if (language.equals("denmark")) {
                    video = Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.gasvideodk);
                }
                videoView.setVideoURI(video);
                videoView.requestFocus();
                videoView.start();
                overlayImage.setVisibility(View.GONE);
                break;
            case "load" :
                video = Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.loadvideo);
                if (language.equals("germany")) {
                    video = Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.loadvideogr);
                }
                if (language.equals("nederlands")) {
                    video = Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.loadvideode);
                }
                if (language.equals("francais")) {

                }
                if (language.equals("denmark")) {
                    video = Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.loadvideodk);
                }
                videoView.setVideoURI(video);
                videoView.requestFocus();
                videoView.start();
                overlayImage.setVisibility(View.GONE);
                // no break: continues into default
            default:
                // An unrecognised category only prints and leaves the current video as it was.
                System.out.println("no match");
                break;
        }
    }

    /**
     * Only logs a message for three view ids. Any other id matches no case and does nothing.
     */
    @Override
    public void onClick(View v) {
        switch(v.getId())
        {
            case R.id.viewButton1:
                Log.d(TAG, "This is my message 1");
                break;
            case R.id.text:
                Log.d(TAG, "This is my message 2");
                break;
            case R.id.viewButton7:
                Log.d(TAG, "This is my message 3");
                break;
        }
    }

    /**
     * Makes gestureDetector.onTouchEvent return true on the finger-up of a single tap. Every other
     * callback keeps the SimpleOnGestureListener default of false.
     */
    public class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return true;
        }
    }
    /**
     * Reads the saved language, inflates the layout, then wires every view. Listeners that refer
     * to playButton or muteButton are created before those fields are assigned. This works only
     * because the anonymous classes read the fields when an event fires, by which point onCreate
     * has finished. The start-up URI set at the end is not started here; onResume sets the URI
     * again and starts it.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // One Editor for the whole activity, handed to LanguageButtonListener. Its menu listener
        // puts the "language" key and calls apply() through it.
        final SharedPreferences.Editor editor = prefs.edit();
        // Falls back to "english" when no language has been saved yet, which selects the base
        // videos and the layout's own title.
        language = prefs.getString("language", "english");
        System.out.println(" 1  Memory exceptions *******" + language);
        super.onCreate(savedInstanceState);
        gestureDetector = new GestureDetector(this, new GestureListener());

        // Clears keep-screen-on, so the screen follows the system timeout even while a video
        // plays.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.activity_new_trailer);

        titleText = findViewById(R.id.text);
        // Every touch event on the title, including down, move and up, sets titleTapped and is
        // consumed by returning true.
        titleText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                titleTapped = true;
                exitWhenAllTapped();
                return true;
            }
        });
        videoView = findViewById(R.id.video);
        overlayImage = findViewById(R.id.image1);
        // Alpha runs from 1 to 0 over 2000 ms and then back again, because of REVERSE. With
        // INFINITE this gives one full fade out and in every 4 seconds, indefinitely.
        Animation anim = new AlphaAnimation(1.0f, 0.0f);
        anim.setDuration(2000);
        anim.setInterpolator(new LinearInterpolator());
        anim.setRepeatCount(Animation.INFINITE);
        anim.setRepeatMode(Animation.REVERSE);
        overlayImage.startAnimation(anim);
        volumeBar = findViewById(R.id.volume);

        volumeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            //When  Progress value changed.
            @Override
            public void onProgressChanged(SeekBar bar, int i, boolean b) {
                // Converted to float so the division is not integer division. Progress 40 gives
                // 0.4f on both channels, whereas int 40/100 would be 0.
                float progress = i;
                mediaPlayer.setVolume(progress/100, progress/100);
                leftVolume = progress/100;
                rightVolume = progress/100;
                // Zero progress counts as muted and anything else as unmuted.
                if (volumeBar.getProgress() == 0){
                    muted = true;
                    muteButton.setImageResource(R.drawable.muted);
                }else{
                    muted = false;
                    muteButton.setImageResource(R.drawable.sound_on);
                }
            }

            //When user starts to touch seek bar to change value.
            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            //Called When user stop dragging seekbar control.
            @Override
            public void onStopTrackingTouch(SeekBar bar) {

            }
        });

        levelButton = findViewById(R.id.viewButton1);
        // category is written on every touch event, not only on taps. The down event of a touch
        // does not match a tap, so it sets levelTapped and returns true, which keeps the rest of
        // the gesture coming to this view. The finger-up of a single tap then matches, plays the
        // level video and returns false. In practice, the same tap that plays the video also sets
        // the exit flag.
        levelButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                category = "level";
                if (gestureDetector.onTouchEvent(event)) {
                    Uri video = Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.levelvideo);
                    if (language.equals("germany")) {
                        video = Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.levelvideogr);
                    }
                    if (language.equals("nederlands")) {
                        video = Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.levelvideode);
                    }
                    if (language.equals("francais")) {

                    }
                    if (language.equals("denmark")) {
                        video = Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.levelvideodk);
                    }
                    videoView.setVideoURI(video);
                    videoView.requestFocus();
                    videoView.start();
                    overlayImage.setVisibility(View.GONE);
                    playButton.setImageResource(R.drawable.playing);
                    muteButton.setImageResource(R.drawable.sound_on);
                    return false;
                }
                levelTapped = true;
                exitWhenAllTapped();
                return true;
            }
        });
        pressureButton = findViewById(R.id.viewButton2);
        // A plain click listener, so this topic starts its video but never sets any exit flag.
        pressureButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                category = "pressure";
                Uri video = Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.pressurevideo);
                if (language.equals("germany")) {
                    video = Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.pressurevideogr);
                }
                if (language.equals("nederlands")) {
                    video = Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.pressurevideode);
                }
                if (language.equals("francais")) {

                }
                if (language.equals("denmark")) {
                    video = Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.pressurevideodk);
                }
                videoView.setVideoURI(video);
                videoView.requestFocus();
                videoView.start();
                overlayImage.setVisibility(View.GONE);
                playButton.setImageResource(R.drawable.playing);
                muteButton.setImageResource(R.drawable.sound_on);
            }

        });
        exitButton = findViewById(R.id.viewExitButton);
        // A long press kills the process at once, with none of the four-flag sequence. Returning
        // true consumes the long press, so no click follows it.
        exitButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View arg0) {
                android.os.Process.killProcess(android.os.Process.myPid());
                return true;
            }
        });
        voltButton = findViewById(R.id.viewButton3);
        voltButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                category = "volt";
                Uri video = Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.voltvideo);
                if (language.equals("germany")) {
                    video = Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.voltvideogr);
                }
                if (language.equals("nederlands")) {
                    video = Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.voltvideode);
                }
                if (language.equals("francais")) {

                }
                if (language.equals("denmark")) {
                    video = Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.voltvideodk);
                }
                videoView.setVideoURI(video);
                videoView.requestFocus();
                videoView.start();
                overlayImage.setVisibility(View.GONE);
                playButton.setImageResource(R.drawable.playing);
                muteButton.setImageResource(R.drawable.sound_on);
            }

        });
        switchButton = findViewById(R.id.viewButton4);
        switchButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                category = "switch";
                Uri video = Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.switchvideo);
                if (language.equals("germany")) {
                    video = Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.switchvideogr);
                }
                if (language.equals("nederlands")) {
                    video = Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.switchvideode);
                }
                if (language.equals("francais")) {

                }
                if (language.equals("denmark")) {
                    video = Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.switchvideodk);
                }
                videoView.setVideoURI(video);
                videoView.requestFocus();
                videoView.start();
                overlayImage.setVisibility(View.GONE);
                playButton.setImageResource(R.drawable.playing);
                muteButton.setImageResource(R.drawable.sound_on);
            }

        });
        temperatureButton = findViewById(R.id.viewButton5);
        temperatureButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                category = "temperature";
                Uri video = Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.temperaturevideo);
                if (language.equals("germany")) {
                    video = Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.temperaturevideogr);
                }
                if (language.equals("nederlands")) {
                    video = Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.temperaturevideode);
                }
                if (language.equals("francais")) {

                }
                if (language.equals("denmark")) {
                    video = Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.temperaturevideodk);
                }
                videoView.setVideoURI(video);
                videoView.requestFocus();
                videoView.start();
                overlayImage.setVisibility(View.GONE);
                playButton.setImageResource(R.drawable.playing);
                muteButton.setImageResource(R.drawable.sound_on);
            }

        });
        waterButton = findViewById(R.id.viewButton6);
        waterButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                category = "water";
                Uri video = Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.watervideo);
                if (language.equals("germany")) {
                    video = Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.watervideogr);
                }
                if (language.equals("nederlands")) {
                    video = Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.watervideode);
                }
                if (language.equals("francais")) {

                }
                if (language.equals("denmark")) {
                    video = Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.watervideodk);
                }
                videoView.setVideoURI(video);
                videoView.requestFocus();
                videoView.start();
                overlayImage.setVisibility(View.GONE);
                playButton.setImageResource(R.drawable.playing);
                muteButton.setImageResource(R.drawable.sound_on);
            }

        });
        loadButton = findViewById(R.id.viewButton7);
        // Follows the same pattern as the level view: the down event sets loadTapped and the tap's
        // finger-up plays the load video.
        loadButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                category = "load";

                if (gestureDetector.onTouchEvent(event)) {
                    Uri video = Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.loadvideo);
                    if (language.equals("germany")) {
                        video = Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.loadvideogr);
                    }
                    if (language.equals("nederlands")) {
                        video = Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.loadvideode);
                    }
                    if (language.equals("francais")) {

                    }
                    if (language.equals("denmark")) {
                        video = Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.loadvideodk);
                    }
                    videoView.setVideoURI(video);
                    videoView.requestFocus();
                    videoView.start();
                    overlayImage.setVisibility(View.GONE);
                    playButton.setImageResource(R.drawable.playing);
                    muteButton.setImageResource(R.drawable.sound_on);
                    return false;
                }
                loadTapped = true;
                exitWhenAllTapped();
                return true;
            }
        });
        gasButton = findViewById(R.id.viewButton8);
        // Follows the same pattern as the level view. Its non-tap branch also sets loadTapped, so
        // the gas view and the load view each satisfy that same flag.
        gasButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                category = "gas";

                if (gestureDetector.onTouchEvent(event)) {
                    Uri video = Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.gasvideo);
                    if (language.equals("germany")) {
                        video = Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.gasvideogr);
                    }
                    if (language.equals("nederlands")) {
                        video = Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.gasvideode);
                    }
                    if (language.equals("francais")) {

                    }
                    if (language.equals("denmark")) {
                        video = Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.gasvideodk);
                    }
                    videoView.setVideoURI(video);
                    videoView.requestFocus();
                    videoView.start();
                    overlayImage.setVisibility(View.GONE);
                    playButton.setImageResource(R.drawable.playing);
                    muteButton.setImageResource(R.drawable.sound_on);
                    return false;
                }
                loadTapped = true;
                exitWhenAllTapped();
                return true;
            }
        });
        exitButton2 = findViewById(R.id.viewExitButton2);
        // Every touch event on this view sets exitTapped and is consumed.
        exitButton2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                exitTapped = true;
                exitWhenAllTapped();
                return true;
            }
        });
        languageButton = findViewById(R.id.language);
        // The listener gets this activity and the shared editor. The popup item listener it
        // creates later rewrites language and titleText and calls playCategoryVideo on this
        // activity.
        languageButton.setOnClickListener(new LanguageButtonListener(this, editor));

        playButton = findViewById(R.id.play);
        // isPlaying chooses the branch. Pausing switches the play image and shows the overlay.
        // Resuming switches it back, restarts playback and hides the overlay.
        playButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if (videoView.isPlaying()){
                    playButton.setImageResource(R.drawable.paused);
                    videoView.pause();

                    overlayImage.setVisibility(View.VISIBLE);
                }else{
                    playButton.setImageResource(R.drawable.playing);
                    videoView.start();
                    overlayImage.setVisibility(View.GONE);
                }
            }

        });
        replayButton = findViewById(R.id.replay);
        replayButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Moves back to the start while keeping the current play or pause state. The video
                // is not reloaded, so onPrepared and its volume rule do not run.
                videoView.seekTo(0);
            }

        });
        muteButton = findViewById(R.id.mute);
        // Changes no volume. It only toggles the seek bar between GONE and VISIBLE. Each time the
        // bar becomes VISIBLE, a Runnable is posted that sets it GONE 6000 ms later, and the one
        // posted before is cancelled.
        muteButton.setOnClickListener(new View.OnClickListener(){
            Runnable hideVolumeBar;
            @Override
            public void onClick(View v) {
                if (volumeBar.getVisibility()==View.GONE) {
                    volumeBar.setVisibility(View.VISIBLE);
                }else{
                    volumeBar.setVisibility(View.GONE);
                }
                if (volumeBar.getVisibility() == View.VISIBLE) {
                    volumeBar.removeCallbacks(hideVolumeBar);
                    volumeBar.postDelayed(hideVolumeBar = new Runnable() {
                        @Override
                        public void run() {
                            volumeBar.setVisibility(View.GONE);
                        }
                    }, 6000);
                }
            }

        });
        // Removes the VideoView's built-in controls, leaving the play, replay and mute views as
        // the only playback controls.
        videoView.setMediaController(null);
        // Chooses the general video for the saved language, so "nederlands" gives generalvideode.
        // Any other value, such as "english", keeps generalvideo.
        Uri video = Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.generalvideo);
        if (language.equals("germany")) {
            video = Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.generalvideogr);
        }
        if (language.equals("nederlands")) {
            video = Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.generalvideode);
        }
        if (language.equals("francais")) {

        }
        if (language.equals("denmark")) {
            video = Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.generalvideodk);
        }
        videoView.setVideoURI(video);
        videoView.requestFocus();
        // Runs after every setVideoURI once the media is ready. It stores mp so the seek bar can
        // reach it. On the first prepare after launch or after a completion (firstLoad true), the
        // video starts silent and firstLoad is cleared. Later prepares use the seek bar's last
        // left and right volumes. For example, launching plays the general video muted, and then
        // clicking pressure plays its video at the bar's level. Any exception is printed and
        // swallowed, so a failure here does not end the activity.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {

                try {
                    mediaPlayer = mp;
                    if ( firstLoad==true) {
                        mediaPlayer.setVolume(0, 0);
                        muted = true;
                        muteButton.setImageResource(R.drawable.muted);
                        firstLoad = false;
                    }else{
                        mediaPlayer.setVolume(leftVolume, rightVolume);
                        muted = false;
                        muteButton.setImageResource(R.drawable.sound_on);
                    }
                    // Looping is turned off so that onCompletion fires when the video ends.
                    mp.setLooping(false);
                    mp.start();
                    playButton.setImageResource(R.drawable.playing);
                }
                catch (Exception exception) {
                    exception.printStackTrace();
                }

            }
        });
        videoView.requestFocus();
        // After any video ends, loads and starts the general video for the current language.
        // Setting firstLoad back to true makes that video play silently. category is not reset, so
        // a later language change still replays the last topic chosen.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                playButton.setImageResource(R.drawable.paused);
                Uri video = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.generalvideo);
                if (language.equals("germany")) {
                    video = Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.generalvideogr);
                }
                if (language.equals("nederlands")) {
                    video = Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.generalvideode);
                }
                if (language.equals("francais")) {

                }
                if (language.equals("denmark")) {
                    video = Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.generalvideodk);
                }
                videoView.setVideoURI(video);
                videoView.requestFocus();
                videoView.start();
                muted = true;
                firstLoad = true;
                muteButton.setImageResource(R.drawable.muted);
                overlayImage.setVisibility(View.VISIBLE);
        }
    });
    }

    /**
     * Runs after onCreate and again each time the activity returns to the foreground. It always
     * restarts the general video, even if a topic video was playing before. Only germany,
     * nederlands and denmark change the flag image, the title text and the title layout. Any other
     * language keeps whatever the layout or an earlier menu choice set.
     */
    @Override
    public void onResume() {
        System.out.println(" 2  Memory exceptions *******" + language);
        super.onResume();
        Uri video = Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.generalvideo);
        if (language.equals("germany")) {
            languageButton.setImageResource(R.drawable.germany_64);
            System.out.println(" 3  Memory exceptions *******" + language);
            video = Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.generalvideogr);
            titleText.setText(R.string.german_title);
            RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // setMargins takes pixels: 430 on the left, 30 on the right, and a top margin of 40
            // for German versus 60 for Dutch and Danish. These match LanguageMenuItemListener's
            // getLayoutParams values, so the title sits in the same place whichever path sets it.
            // setTextSize(40) is in scaled pixels.
            rl.setMargins(430,40,30,0);
            titleText.setTextSize(40);
            titleText.setLayoutParams(rl);
        }
        if (language.equals("nederlands")) {
            languageButton.setImageResource(R.drawable.netherlands_64);
            System.out.println(" 4  Memory exceptions *******" + language);
            video = Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.generalvideode);
            titleText.setText(R.string.dutch_title);
            RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            rl.setMargins(430,60,30,0);
            titleText.setTextSize(40);
            titleText.setLayoutParams(rl);
        }
        if (language.equals("francais")) {

        }
        if (language.equals("denmark")) {
            languageButton.setImageResource(R.drawable.denmark);
            video = Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.generalvideodk);
            titleText.setText(R.string.danish_title);
            RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            rl.setMargins(430,60,30,0);
            titleText.setTextSize(40);
            titleText.setLayoutParams(rl);
        }
        // By this point video holds the general clip for the language, or generalvideo when no
        // branch matched.
        videoView.setVideoURI(video);
        videoView.requestFocus();
        videoView.start();
        overlayImage.setVisibility(View.GONE);

    }


}
