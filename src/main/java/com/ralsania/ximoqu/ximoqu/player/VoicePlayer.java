package com.ralsania.ximoqu.ximoqu.player;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.SeekBar;

import java.util.Locale;

/**
 * Plays one voice recording at a time (a local mp3/m4a file or an http(s) URL) through
 * MediaPlayer. There is one player per app: getInstance and with return it.
 * <p>
 * The listener is told about every change by a message posted on the main thread, so a caller
 * still sees its old state right after play, togglePlay or stop returns. While playing, the
 * position goes to the listener (onProgress, in seconds and as "mm:ss") and to the seek bar (in
 * milliseconds) every 200 ms; dragging the seek bar moves the playback position.
 */
public final class VoicePlayer implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        SeekBar.OnSeekBarChangeListener {

    /**
     * Playback events. Every method has an empty default, so a listener overrides only the ones
     * it needs. Starting (or resuming) calls onStart then onPlay; pausing calls onPause() then
     * onPause(position, time); the end of the recording calls onComplete then onStop.
     */
    public interface VoicePlayerListener {

        /** The source is being loaded. */
        default void onPrepare() {
        }

        default void onStart() {
        }

        default void onPlay() {
        }

        default void onPause() {
        }

        /** position in seconds; time is the same position as "mm:ss". */
        default void onPause(long position, String time) {
            VoicePlayerUtils.onPause(this, position, time);
        }

        /** position in seconds; time is the same position as "mm:ss". */
        default void onProgress(long position, String time) {
            VoicePlayerUtils.onProgress(this, position, time);
        }

        /** Playback stopped: by stop or release, at the end, or on an error. */
        default void onStop() {
        }

        /** The recording played to its end. */
        default void onComplete() {
        }
    }

    private static final String TAG = "VoicePlayer";

    private static final long PROGRESS_INTERVAL = 200;

    private static final int IDLE = 0;
    private static final int PREPARING = 1;
    private static final int PLAYING = 2;
    private static final int PAUSED = 3;

    private static VoicePlayer instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private MediaPlayer mediaPlayer;
    private VoicePlayerListener listener;
    private SeekBar seekBar;
    /** The last source given; togglePlay plays it again after a stop or the end. */
    private String source;
    private int state = IDLE;
    /** True while the user drags the seek bar, so the ticks do not move it. */
    private boolean tracking;

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (state != PLAYING) {
                return;
            }
            int position = mediaPlayer.getCurrentPosition();
            updateSeekBar(position);
            VoicePlayerListener l = listener;
            if (l != null) {
                l.onProgress(position / 1000, formatTime(position));
            }
            handler.postDelayed(this, PROGRESS_INTERVAL);
        }
    };

    private VoicePlayer(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized VoicePlayer getInstance(Context context) {
        if (instance == null) {
            instance = new VoicePlayer(context);
        }
        return instance;
    }

    /** Same as {@link #getInstance(Context)}. */
    public static VoicePlayer with(Context context) {
        return getInstance(context);
    }

    /** null removes the listener; messages already posted then reach nobody. */
    public void setListener(VoicePlayerListener listener) {
        this.listener = listener;
    }

    /**
     * The seek bar to drive, or null to let go of the current one. Its max is left as the caller
     * set it (milliseconds); when it is 0 the recording's duration is set once playback starts.
     */
    public void setSeekBar(SeekBar seekBar) {
        if (this.seekBar != null) {
            this.seekBar.setOnSeekBarChangeListener(null);
        }
        this.seekBar = seekBar;
        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(this);
        }
    }

    /** Loads the file path or URL and starts playing it as soon as it is ready. */
    public void setDataSource(String path) {
        stop();
        source = path;
        if (path == null || path.isEmpty()) {
            return;
        }
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build());
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnErrorListener(this);
        }
        try {
            mediaPlayer.setDataSource(context, Uri.parse(path));
            state = PREPARING;
            notifyListener(VoicePlayerListener::onPrepare);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            Log.w(TAG, "cannot play " + path, e);
            mediaPlayer.reset();
            state = IDLE;
            notifyListener(VoicePlayerListener::onStop);
        }
    }

    /**
     * Plays path: resumes it when it is the paused source, otherwise loads it and plays it from
     * the start.
     */
    public void play(String path) {
        if (state == PAUSED && path != null && path.equals(source)) {
            resume();
        } else {
            setDataSource(path);
        }
    }

    /** Pauses while playing, resumes while paused, and plays the last source again otherwise. */
    public void togglePlay() {
        if (state == PLAYING) {
            pause();
        } else if (state == PAUSED) {
            resume();
        } else if (state == IDLE && source != null) {
            setDataSource(source);
        }
    }

    /** True while the source is loading or playing. */
    public boolean isPlaying() {
        return state == PREPARING || state == PLAYING;
    }

    /** Stops playback and puts the seek bar back to 0; the source is kept for togglePlay. */
    public void stop() {
        if (state == IDLE) {
            return;
        }
        handler.removeCallbacks(progressTask);
        mediaPlayer.reset();
        state = IDLE;
        updateSeekBar(0);
        notifyListener(VoicePlayerListener::onStop);
    }

    /** Stops and frees the MediaPlayer; the next play creates a new one. */
    public void release() {
        stop();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void pause() {
        handler.removeCallbacks(progressTask);
        mediaPlayer.pause();
        state = PAUSED;
        int position = mediaPlayer.getCurrentPosition();
        notifyListener(l -> {
            l.onPause();
            l.onPause(position / 1000, formatTime(position));
        });
    }

    private void resume() {
        mediaPlayer.start();
        onStarted();
    }

    private void onStarted() {
        state = PLAYING;
        notifyListener(l -> {
            l.onStart();
            l.onPlay();
        });
        handler.removeCallbacks(progressTask);
        handler.post(progressTask);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (state != PREPARING) {
            return;
        }
        if (seekBar != null && seekBar.getMax() <= 0) {
            seekBar.setMax(mp.getDuration());
        }
        mp.start();
        onStarted();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        handler.removeCallbacks(progressTask);
        mp.reset();
        state = IDLE;
        updateSeekBar(0);
        notifyListener(l -> {
            l.onComplete();
            l.onStop();
        });
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Log.w(TAG, "error " + what + "/" + extra + " playing " + source);
        handler.removeCallbacks(progressTask);
        mp.reset();
        state = IDLE;
        notifyListener(VoicePlayerListener::onStop);
        // Handled: no onCompletion follows.
        return true;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        tracking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        tracking = false;
        if (state == PLAYING || state == PAUSED) {
            mediaPlayer.seekTo(seekBar.getProgress());
        }
    }

    private void updateSeekBar(int position) {
        if (seekBar != null && !tracking) {
            seekBar.setProgress(position);
        }
    }

    private void notifyListener(ListenerCall call) {
        handler.post(() -> {
            VoicePlayerListener l = listener;
            if (l != null) {
                call.on(l);
            }
        });
    }

    private interface ListenerCall {
        void on(VoicePlayerListener listener);
    }

    /** Milliseconds as "mm:ss". */
    static String formatTime(int millis) {
        int seconds = Math.max(0, millis) / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
