// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which no registry serves: only what the app calls.
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import java.io.IOException;

/**
 * A video player: a MediaPlayer drawing on a SurfaceView, under a title bar (back button, title),
 * a start/pause button, and a bottom bar (played time, seek bar, total time, full-screen button).
 * A subclass may lay its own views over these through getLayoutId(). Full screen moves this view
 * into the activity's content view and back.
 */
public class StandardGSYVideoPlayer extends FrameLayout {

    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PLAYING = 2;
    private static final int STATE_PAUSED = 3;
    private static final int STATE_COMPLETE = 4;
    private static final int STATE_ERROR = 5;

    /** The player now in full screen, if any. */
    private static StandardGSYVideoPlayer fullscreenPlayer;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable progressTick = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            if (state == STATE_PLAYING) {
                handler.postDelayed(this, 500);
            }
        }
    };

    private MediaPlayer mediaPlayer;
    private SurfaceHolder surfaceHolder;
    private int state = STATE_IDLE;
    private boolean pausedByLifecycle;

    private String url;
    private String title = "";
    private long seekOnStart;
    private float speed = 1f;
    private VideoAllCallBack callBack;
    private LockClickListener lockClickListener;
    private boolean needLockFull;
    private boolean locked;

    private boolean fullscreen;
    private boolean hidStatusBar;
    private ViewGroup normalParent;
    private int normalIndex;
    private ViewGroup.LayoutParams normalParams;

    private FrameLayout thumbContainer;
    private LinearLayout topBar;
    private LinearLayout bottomBar;
    private ImageView startButton;
    private ImageView backButton;
    private TextView titleTextView;
    private ImageView fullscreenButton;
    private ImageView lockButton;
    private TextView currentTimeView;
    private TextView totalTimeView;
    private SeekBar progressBar;

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    /** fullFlag marks a player made for full screen; this one goes full screen in place, so it is not used. */
    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /** A layout laid over the player's own controls, or 0 for none. */
    public int getLayoutId() {
        return 0;
    }

    /** Builds the views; called once from each constructor. */
    protected void init(Context context) {
        setBackgroundColor(Color.BLACK);

        SurfaceView surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                surfaceHolder = holder;
                if (mediaPlayer != null) {
                    mediaPlayer.setDisplay(holder);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                surfaceHolder = null;
                if (mediaPlayer != null) {
                    mediaPlayer.setDisplay(null);
                }
            }
        });
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

        thumbContainer = new FrameLayout(context);
        addView(thumbContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        int padding = dp(8);
        topBar = new LinearLayout(context);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        topBar.setPadding(padding, padding, padding, padding);
        backButton = new ImageView(context);
        backButton.setImageResource(android.R.drawable.ic_menu_revert);
        backButton.setOnClickListener(v -> {
            if (fullscreen) {
                clearFullscreenLayout(true);
            }
        });
        topBar.addView(backButton, new LinearLayout.LayoutParams(dp(32), dp(32)));
        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.WHITE);
        titleTextView.setSingleLine(true);
        titleTextView.setPadding(padding, 0, 0, 0);
        topBar.addView(titleTextView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(topBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        startButton = new ImageView(context);
        startButton.setOnClickListener(v -> clickStart());
        addView(startButton, new LayoutParams(dp(48), dp(48), Gravity.CENTER));

        lockButton = new ImageView(context);
        lockButton.setImageResource(android.R.drawable.ic_lock_lock);
        lockButton.setOnClickListener(v -> {
            locked = !locked;
            updateControls();
            if (lockClickListener != null) {
                lockClickListener.onClick(v, locked);
            }
        });
        LayoutParams lockParams = new LayoutParams(dp(40), dp(40), Gravity.START | Gravity.CENTER_VERTICAL);
        lockParams.leftMargin = padding;
        addView(lockButton, lockParams);

        bottomBar = new LinearLayout(context);
        bottomBar.setGravity(Gravity.CENTER_VERTICAL);
        bottomBar.setPadding(padding, 0, padding, 0);
        currentTimeView = new TextView(context);
        currentTimeView.setTextColor(Color.WHITE);
        currentTimeView.setText(CommonUtil.stringForTime(0));
        bottomBar.addView(currentTimeView);
        progressBar = new SeekBar(context);
        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    currentTimeView.setText(CommonUtil.stringForTime(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mediaPlayer != null && (state == STATE_PLAYING || state == STATE_PAUSED)) {
                    mediaPlayer.seekTo(seekBar.getProgress());
                }
            }
        });
        bottomBar.addView(progressBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        totalTimeView = new TextView(context);
        totalTimeView.setTextColor(Color.WHITE);
        totalTimeView.setText(CommonUtil.stringForTime(0));
        bottomBar.addView(totalTimeView);
        fullscreenButton = new ImageView(context);
        fullscreenButton.setImageResource(android.R.drawable.ic_menu_zoom);
        fullscreenButton.setOnClickListener(v -> {
            if (fullscreen) {
                clearFullscreenLayout(true);
            } else {
                startWindowFullscreen(getContext(), true, true);
            }
        });
        bottomBar.addView(fullscreenButton, new LinearLayout.LayoutParams(dp(32), dp(32)));
        addView(bottomBar, new LayoutParams(LayoutParams.MATCH_PARENT, dp(40), Gravity.BOTTOM));

        int layoutId = getLayoutId();
        if (layoutId != 0) {
            // The library finds its controls by id in the layout that getLayoutId gives. Here the
            // built-in controls stay in place and any such layout only adds views.
            View.inflate(context, layoutId, this);
        }
        updateControls();
    }

    /** Sets the video to play; a different url stops the one playing. Nothing is cached. */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        if (!TextUtils.equals(url, this.url)) {
            releasePlayer();
            state = STATE_IDLE;
        }
        this.url = url;
        this.title = title == null ? "" : title;
        titleTextView.setText(this.title);
        updateControls();
        return true;
    }

    /** Milliseconds to start the next playback at. */
    public void setSeekOnStart(long seekOnStart) {
        this.seekOnStart = seekOnStart;
    }

    /** A view shown over the video while it is not playing. */
    public void setThumbImageView(View view) {
        thumbContainer.removeAllViews();
        if (view == null) {
            return;
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        thumbContainer.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        this.callBack = callBack;
    }

    public void setLockClickListener(LockClickListener lockClickListener) {
        this.lockClickListener = lockClickListener;
    }

    public void setNeedLockFull(boolean needLockFull) {
        this.needLockFull = needLockFull;
        updateControls();
    }

    /** Loads the video set up and plays it. */
    public void startPlayLogic() {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        releasePlayer();
        pausedByLifecycle = false;
        MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        state = STATE_PREPARING;
        player.setOnPreparedListener(mp -> onPlayerPrepared(mp));
        player.setOnCompletionListener(mp -> {
            if (mp == mediaPlayer) {
                onPlayerCompleted();
            }
        });
        player.setOnErrorListener((mp, what, extra) -> {
            if (mp == mediaPlayer) {
                onPlayerError();
            }
            return true;
        });
        if (surfaceHolder != null) {
            player.setDisplay(surfaceHolder);
        }
        try {
            player.setDataSource(url);
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            onPlayerError();
        }
        updateControls();
    }

    /** Pauses playback, e.g. when the screen goes to the background. */
    public void onVideoPause() {
        if (state == STATE_PLAYING) {
            pausePlayer();
            pausedByLifecycle = true;
        }
    }

    /** Resumes what onVideoPause paused; seek is accepted for the original's sake (the position is kept). */
    public void onVideoResume(boolean seek) {
        if (pausedByLifecycle && state == STATE_PAUSED) {
            resumePlayer();
        }
        pausedByLifecycle = false;
    }

    /** Stops and frees the player. */
    public void release() {
        if (fullscreen) {
            clearFullscreenLayout(false);
        }
        releasePlayer();
        state = STATE_IDLE;
        updateControls();
    }

    /** The player showing now (this one: it goes full screen itself). */
    public StandardGSYVideoPlayer getCurrentPlayer() {
        return this;
    }

    /** Milliseconds played, or 0 when nothing is playing or paused. */
    public int getCurrentPositionWhenPlaying() {
        if (mediaPlayer != null && (state == STATE_PLAYING || state == STATE_PAUSED)) {
            return mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    /** Length of the loaded video in milliseconds, or 0 before it is loaded. */
    public int getDuration() {
        if (mediaPlayer != null && (state == STATE_PLAYING || state == STATE_PAUSED || state == STATE_COMPLETE)) {
            return Math.max(mediaPlayer.getDuration(), 0);
        }
        return 0;
    }

    /** Playback speed, 1 being normal; soundTouch (pitch keeping) is not offered separately. */
    public void setSpeedPlaying(float speed, boolean soundTouch) {
        this.speed = speed;
        if (state == STATE_PLAYING) {
            applySpeed();
        }
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    /**
     * Moves the player over the whole activity. actionBar and statusBar hide the framework action
     * bar and the status bar meanwhile.
     */
    public StandardGSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        Activity activity = findActivity(context);
        if (fullscreen || activity == null || !(getParent() instanceof ViewGroup)) {
            return this;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        normalParent = (ViewGroup) getParent();
        normalIndex = normalParent.indexOfChild(this);
        normalParams = getLayoutParams();
        normalParent.removeView(this);
        content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        fullscreen = true;
        fullscreenPlayer = this;
        hidStatusBar = statusBar;
        if (statusBar) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (actionBar && activity.getActionBar() != null) {
            activity.getActionBar().hide();
        }
        updateControls();
        // Returns this same view, whereas the library returns a new player built for full screen.
        // Settings made on the result therefore land on this player.
        return this;
    }

    /**
     * Follows a rotation of the activity: landscape goes full screen, portrait leaves it.
     */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils,
                                       boolean hideActionBar, boolean hideStatusBar) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (!fullscreen) {
                startWindowFullscreen(activity, hideActionBar, hideStatusBar);
            }
        } else if (fullscreen) {
            clearFullscreenLayout(true);
        }
    }

    /** Puts the player back where it was before full screen; notify tells onQuitFullscreen. */
    private void clearFullscreenLayout(boolean notify) {
        if (!fullscreen) {
            return;
        }
        Activity activity = findActivity(getContext());
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (normalParent != null) {
            normalParent.addView(this, Math.min(normalIndex, normalParent.getChildCount()), normalParams);
        }
        if (activity != null) {
            if (hidStatusBar) {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            if (activity.getActionBar() != null) {
                activity.getActionBar().show();
            }
        }
        fullscreen = false;
        locked = false;
        normalParent = null;
        if (fullscreenPlayer == this) {
            fullscreenPlayer = null;
        }
        updateControls();
        if (notify && callBack != null) {
            callBack.onQuitFullscreen(url, title, this);
        }
    }

    /** Leaves full screen if a player of this context's activity is in it; true if one was. */
    public static boolean backFromWindowFull(Context context) {
        StandardGSYVideoPlayer player = fullscreenPlayer;
        if (player == null || findActivity(player.getContext()) != findActivity(context)) {
            return false;
        }
        player.clearFullscreenLayout(true);
        return true;
    }

    private void clickStart() {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (state == STATE_PLAYING) {
            pausePlayer();
            if (callBack != null) {
                if (fullscreen) {
                    callBack.onClickStopFullscreen(url, title, this);
                } else {
                    callBack.onClickStop(url, title, this);
                }
            }
        } else if (state == STATE_PAUSED) {
            resumePlayer();
            if (callBack != null) {
                if (fullscreen) {
                    callBack.onClickResumeFullscreen(url, title, this);
                } else {
                    callBack.onClickResume(url, title, this);
                }
            }
        } else if (state != STATE_PREPARING) {
            if (callBack != null) {
                callBack.onClickStartIcon(url, title, this);
            }
            startPlayLogic();
        }
    }

    private void onPlayerPrepared(MediaPlayer mp) {
        if (mp != mediaPlayer) {
            return;
        }
        state = STATE_PLAYING;
        if (seekOnStart > 0) {
            mp.seekTo((int) seekOnStart);
            seekOnStart = 0;
        }
        mp.start();
        applySpeed();
        progressBar.setMax(Math.max(mp.getDuration(), 0));
        updateControls();
        handler.removeCallbacks(progressTick);
        handler.post(progressTick);
        if (callBack != null) {
            callBack.onPrepared(url, title, this);
        }
    }

    private void onPlayerCompleted() {
        state = STATE_COMPLETE;
        handler.removeCallbacks(progressTick);
        progressBar.setProgress(progressBar.getMax());
        currentTimeView.setText(CommonUtil.stringForTime(getDuration()));
        updateControls();
        if (callBack != null) {
            callBack.onAutoComplete(url, title, this);
        }
    }

    private void onPlayerError() {
        releasePlayer();
        state = STATE_ERROR;
        updateControls();
    }

    private void pausePlayer() {
        if (mediaPlayer != null && state == STATE_PLAYING) {
            mediaPlayer.pause();
            state = STATE_PAUSED;
            handler.removeCallbacks(progressTick);
            updateControls();
        }
    }

    private void resumePlayer() {
        if (mediaPlayer != null && state == STATE_PAUSED) {
            mediaPlayer.start();
            applySpeed();
            state = STATE_PLAYING;
            handler.removeCallbacks(progressTick);
            handler.post(progressTick);
            updateControls();
        }
    }

    private void releasePlayer() {
        handler.removeCallbacks(progressTick);
        if (mediaPlayer != null) {
            MediaPlayer player = mediaPlayer;
            mediaPlayer = null;
            player.release();
        }
    }

    private void applySpeed() {
        // MediaPlayer.setPlaybackParams needs API 23, so on older devices the stored speed never
        // takes effect, while the library's default engine changes speed there too.
        if (mediaPlayer == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        try {
            mediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(speed));
        } catch (IllegalArgumentException | IllegalStateException e) {
            // The decoder refused this speed: playback goes on at the previous one.
        }
    }

    private void updateProgress() {
        if (mediaPlayer == null || (state != STATE_PLAYING && state != STATE_PAUSED)) {
            return;
        }
        int duration = Math.max(mediaPlayer.getDuration(), 0);
        int position = mediaPlayer.getCurrentPosition();
        progressBar.setMax(duration);
        progressBar.setProgress(position);
        currentTimeView.setText(CommonUtil.stringForTime(position));
        totalTimeView.setText(CommonUtil.stringForTime(duration));
    }

    private void updateControls() {
        boolean showing = state == STATE_PLAYING || state == STATE_PAUSED;
        thumbContainer.setVisibility(showing ? GONE : VISIBLE);
        startButton.setImageResource(state == STATE_PLAYING
                ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        startButton.setVisibility(locked ? GONE : VISIBLE);
        topBar.setVisibility(locked ? GONE : VISIBLE);
        bottomBar.setVisibility(locked ? GONE : VISIBLE);
        lockButton.setVisibility(fullscreen && needLockFull ? VISIBLE : GONE);
        lockButton.setAlpha(locked ? 1f : 0.5f);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
