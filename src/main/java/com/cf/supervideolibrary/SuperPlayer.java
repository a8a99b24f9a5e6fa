/*
 * The player view of the supervideolibrary module, whose source is not in this tree (only its R,
 * BuildConfig and VV are): written here with the members the app calls. It shows
 * view_super_player (the video in VV under a controller: title bar, centre play button, loading
 * spinner, error tip, bottom bar with play/pause, times, seek bar, volume and full screen) and plays
 * one URL in VV.
 */
package com.cf.supervideolibrary;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

/**
 * Inflates its controller layout in the constructor, wires the VV callbacks and button clicks,
 * then plays whatever play(url) is given. The host activity is expected to forward onPause,
 * onResume, onDestroy and onBackPressed; without onDestroy, the progress loop, the connectivity
 * receiver and playback are not stopped.
 */
public class SuperPlayer extends RelativeLayout {

    /**
     * 网络变化回调（setNetChangeListener(true) 之后生效）
     */
    public interface OnNetChangeListener {
        void onWifi();

        void onMobile();

        void onDisConnect();

        void onNoAvailable();
    }

    /**
     * Delay between progress refreshes; one refresh per second matches formatTime, which shows
     * whole seconds only.
     */
    private static final int PROGRESS_INTERVAL_MS = 1000;

    /**
     * Found by findActivity from the constructor context, and used for orientation, window flags,
     * the manifest lookup and receiver registration.
     */
    private final Activity activity;
    private final VV videoView;
    private final View topBar;
    private final View bottomBar;
    private final View centerControl;
    private final View loadingView;
    private final View tipControl;
    private final TextView tipText;
    private final TextView titleView;
    private final TextView currentTimeView;
    private final TextView totalTimeView;
    private final ImageView playPauseView;
    private final ImageView volumeView;
    private final SeekBar seekBar;
    private final ProgressBar bottomProgress;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private String url;
    /**
     * Set in onPrepared and cleared in onDestroy. While it is null, applyVolume only swaps the
     * icon, so a mute toggled before preparation takes effect when onPrepared calls applyVolume.
     */
    private MediaPlayer mediaPlayer;
    private boolean muted;
    /**
     * Read only by showPaused and false by default, so pause and completion leave the centre
     * button hidden until showCenterControl(true) is called.
     */
    private boolean showCenterControl;
    /**
     * onPause sets this from isPlaying and stores pausedPosition only when it is true; onResume
     * then seeks there and starts, so a screen left while paused stays paused.
     */
    private boolean playingBeforePause;
    private int pausedPosition;
    /**
     * Layout height saved at the first landscape change; 0 means nothing has been saved, so a
     * portrait change before any landscape one leaves the height alone.
     */
    private int portraitHeight;
    private OnNetChangeListener onNetChangeListener;
    private BroadcastReceiver netChangeReceiver;

    /**
     * Refreshes the times and bars on the main looper, and reposts itself only while playing, so
     * pause, completion or error ends the loop; start removes any queued copy before posting,
     * keeping at most one loop.
     */
    private final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            if (videoView.isPlaying()) {
                handler.postDelayed(this, PROGRESS_INTERVAL_MS);
            }
        }
    };

    public SuperPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Resolved first because the click handlers and lifecycle helpers reach the activity
        // through this field; the cast in findActivity throws when the context wraps no Activity.
        activity = findActivity(context);
        // Attaches the inflated layout as this view's child, so the lookups below find its views.
        LayoutInflater.from(context).inflate(R.layout.view_super_player, this, true);
        videoView = findViewById(R.id.videoView);
        topBar = findViewById(R.id.rl_top);
        bottomBar = findViewById(R.id.app_video_bottom_box);
        centerControl = findViewById(R.id.view_center_control);
        loadingView = findViewById(R.id.video_loading);
        tipControl = findViewById(R.id.view_tip_control);
        tipText = findViewById(R.id.view_tip_text);
        titleView = findViewById(R.id.tv_video_name);
        currentTimeView = findViewById(R.id.current_time);
        totalTimeView = findViewById(R.id.total_time);
        playPauseView = findViewById(R.id.play_pause);
        volumeView = findViewById(R.id.ibtn_volume);
        seekBar = findViewById(R.id.seekbar);
        bottomProgress = findViewById(R.id.iv_progress);

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mediaPlayer = mp;
                applyVolume();
                loadingView.setVisibility(GONE);
                // The duration is only known after preparation, so the total time is set here and
                // not in play.
                totalTimeView.setText(formatTime(videoView.getDuration()));
                updateProgress();
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Stops the loop, draws the final position, then shows the paused look, so a tap
                // on play restarts through start.
                handler.removeCallbacks(progressUpdater);
                updateProgress();
                showPaused();
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Handled here, so VideoView shows no dialog of its own.
                handler.removeCallbacks(progressUpdater);
                loadingView.setVisibility(GONE);
                centerControl.setVisibility(GONE);
                // Resets the icon so the next tap on play/pause goes to start, while tv_continue
                // retries through play(url).
                playPauseView.setImageResource(R.mipmap.btn_play);
                tipText.setText("视频无法播放");
                tipControl.setVisibility(VISIBLE);
                return true;
            }
        });

        findViewById(R.id.tv_continue).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                play(url);
            }
        });
        findViewById(R.id.iv_center_play).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                start();
            }
        });
        playPauseView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoView.isPlaying()) {
                    videoView.pause();
                    handler.removeCallbacks(progressUpdater);
                    showPaused();
                } else {
                    start();
                }
            }
        });
        volumeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mute is a flag that applyVolume applies, so it survives a new play call:
                // onPrepared reapplies it to the new player.
                muted = !muted;
                applyVolume();
            }
        });
        findViewById(R.id.fullScreenButton).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // This only requests the other orientation; the resize is done in
                // onConfigurationChanged when the change reaches this view.
                activity.setRequestedOrientation(isPortrait()
                        ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        });
        // A tap on the picture shows or hides the title and bottom bars; while they are hidden a
        // thin progress line stays at the bottom.
        findViewById(R.id.layout_controller).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bottom bar's visibility decides the new state and the top bar follows it, so
                // the two bars always toggle together.
                boolean show = bottomBar.getVisibility() != VISIBLE;
                topBar.setVisibility(show ? VISIBLE : GONE);
                bottomBar.setVisibility(show ? VISIBLE : GONE);
                bottomProgress.setVisibility(show ? GONE : VISIBLE);
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // The fromUser check skips the calls caused by updateProgress's own setProgress,
                // and the duration check skips seeks before a duration is known.
                if (fromUser && videoView.getDuration() > 0) {
                    // Progress is scaled by the bar maximum in long arithmetic, so large products
                    // do not overflow. For example, a 3,600,000 ms video at progress 500 of 1000
                    // gives 3.6e9 before the division, which is past the int range, and seeks to
                    // 1,800,000 ms.
                    int position = (int) ((long) videoView.getDuration() * progress / bar.getMax());
                    videoView.seekTo(position);
                    currentTimeView.setText(formatTime(position));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
    }

    /**
     * 是否监听网络变化，变化时回调 OnNetChangeListener
     */
    public SuperPlayer setNetChangeListener(boolean listen) {
        // Registers at most one receiver and unregisters only one that exists, so repeated calls
        // have no further effect and onDestroy can call this even if listening never started.
        if (listen && netChangeReceiver == null) {
            netChangeReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    notifyNetChange();
                }
            };
            // The receiver is registered on the activity, so setNetChangeListener(false) or
            // onDestroy must remove it. Because this broadcast is sticky, the current state is
            // usually delivered right after registering.
            activity.registerReceiver(netChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        } else if (!listen && netChangeReceiver != null) {
            activity.unregisterReceiver(netChangeReceiver);
            netChangeReceiver = null;
        }
        return this;
    }

    public SuperPlayer setOnNetChangeListener(OnNetChangeListener listener) {
        onNetChangeListener = listener;
        return this;
    }

    /**
     * 暂停或播完时是否在画面中间显示播放按钮
     */
    public SuperPlayer showCenterControl(boolean show) {
        showCenterControl = show;
        return this;
    }

    public SuperPlayer setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    /**
     * 从头播放该地址的视频
     */
    public void play(String url) {
        this.url = url;
        tipControl.setVisibility(GONE);
        centerControl.setVisibility(GONE);
        // Loading stays visible until onPrepared hides it, or until onError hides it on failure.
        loadingView.setVisibility(VISIBLE);
        currentTimeView.setText(formatTime(0));
        seekBar.setProgress(0);
        bottomProgress.setProgress(0);
        videoView.setVideoURI(Uri.parse(url));
        start();
    }

    /**
     * 是否只能全屏播放：所在页面在清单中固定为横屏
     */
    public boolean isFullScreenOnly() {
        try {
            // Reads the value declared in the manifest for the activity, so orientations requested
            // at run time by the full-screen button do not affect it.
            int orientation = activity.getPackageManager()
                    .getActivityInfo(activity.getComponentName(), 0).screenOrientation;
            return orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    || orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                    || orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public boolean isPortrait() {
        return getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * 返回键：横屏全屏时先回到竖屏并返回 true（已处理），否则返回 false
     */
    public boolean onBackPressed() {
        // Activities fixed to landscape let back go through; others leave landscape first and
        // consume the press.
        if (!isFullScreenOnly() && !isPortrait()) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return true;
        }
        return false;
    }

    public void onPause() {
        playingBeforePause = videoView.isPlaying();
        if (playingBeforePause) {
            pausedPosition = videoView.getCurrentPosition();
            videoView.pause();
            showPaused();
        }
        handler.removeCallbacks(progressUpdater);
    }

    public void onResume() {
        if (playingBeforePause) {
            // Cleared first, so a second onResume without a pause in between does not seek back
            // again.
            playingBeforePause = false;
            videoView.seekTo(pausedPosition);
            start();
        }
    }

    public void onDestroy() {
        // Stops the loop, removes the receiver and stops playback, then drops the player so that
        // applyVolume no longer calls into it.
        handler.removeCallbacks(progressUpdater);
        setNetChangeListener(false);
        videoView.stopPlayback();
        mediaPlayer = null;
    }

    /**
     * 横屏时占满屏幕并隐藏状态栏，回到竖屏时恢复原高度
     */
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null) {
            // Without layout params there is no height to change.
            return;
        }
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Only the first landscape change saves the height, so a landscape-to-landscape change
            // cannot store the full-screen height. For example, 600 px in portrait becomes the
            // 1080 px display height in landscape, then 600 px again. MATCH_PARENT or WRAP_CONTENT
            // are saved and restored as their negative constants.
            if (portraitHeight == 0) {
                portraitHeight = params.height;
            }
            params.height = getResources().getDisplayMetrics().heightPixels;
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else if (portraitHeight != 0) {
            params.height = portraitHeight;
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setLayoutParams(params);
    }

    private void start() {
        tipControl.setVisibility(GONE);
        centerControl.setVisibility(GONE);
        videoView.start();
        playPauseView.setImageResource(R.mipmap.btn_pause);
        // Removing before posting keeps a single loop when start runs while a tick is already
        // queued.
        handler.removeCallbacks(progressUpdater);
        handler.post(progressUpdater);
    }

    private void showPaused() {
        playPauseView.setImageResource(R.mipmap.btn_play);
        centerControl.setVisibility(showCenterControl ? VISIBLE : GONE);
    }

    private void applyVolume() {
        volumeView.setImageResource(muted ? R.mipmap.icon_volume2 : R.mipmap.icon_volume1);
        if (mediaPlayer != null) {
            // Volume is all or nothing on both channels: 0 when muted, 1 otherwise.
            float volume = muted ? 0f : 1f;
            mediaPlayer.setVolume(volume, volume);
        }
    }

    private void updateProgress() {
        int duration = videoView.getDuration();
        int position = videoView.getCurrentPosition();
        currentTimeView.setText(formatTime(position));
        if (duration > 0) {
            // Maps the position onto the bar maximum in long arithmetic: 45,000 ms of 180,000 ms
            // with a maximum of 100 gives 25 on both bars.
            int progress = (int) ((long) position * seekBar.getMax() / duration);
            seekBar.setProgress(progress);
            bottomProgress.setProgress(progress);
        }
    }

    private void notifyNetChange() {
        if (onNetChangeListener == null) {
            return;
        }
        // The cases are checked in order: no active network, an active network that is not
        // connected, mobile, then any other connected type.
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info == null) {
            onNetChangeListener.onNoAvailable();
        } else if (!info.isConnected()) {
            onNetChangeListener.onDisConnect();
        } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            onNetChangeListener.onMobile();
        } else {
            // Any other connection (Wi-Fi, Ethernet) uses no mobile data.
            onNetChangeListener.onWifi();
        }
    }

    private static String formatTime(int millis) {
        // Negative input clamps to 0, and hours appear only from 3600 s on: 65,000 ms gives 01:05,
        // 3,725,000 ms gives 1:02:05 and -1 gives 00:00. Locale.US keeps the digits ASCII.
        int seconds = Math.max(0, millis) / 1000;
        if (seconds >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    private static Activity findActivity(Context context) {
        // Unwraps ContextWrapper layers until it reaches an Activity or a context that is not a
        // wrapper; in the second case the final cast throws ClassCastException.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }
}
