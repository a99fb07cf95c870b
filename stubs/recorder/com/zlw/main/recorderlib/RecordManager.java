// Stand-in for ZlwAudioRecorder (com.zlw.main.recorderlib), which no registry serves: only what the app calls.
package com.zlw.main.recorderlib;

import android.app.Application;
import android.content.Context;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper;
import com.zlw.main.recorderlib.recorder.listener.RecordDataListener;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordSoundSizeListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Records the microphone through MediaRecorder into a new file in the record folder. States go to
 * the state listener, the loudness (every 100 ms) to the sound-size and data listeners, and the
 * finished file to the result listener. Call it on the main thread; listeners are called there.
 */
public class RecordManager {

    private static final long LEVEL_INTERVAL = 100;
    private static RecordManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable levelTick = new Runnable() {
        @Override
        public void run() {
            reportLevel();
            handler.postDelayed(this, LEVEL_INTERVAL);
        }
    };

    private Context context;
    private RecordConfig config = new RecordConfig();
    private RecordHelper.RecordState state = RecordHelper.RecordState.IDLE;
    private MediaRecorder recorder;
    private File resultFile;
    private RecordStateListener stateListener;
    private RecordResultListener resultListener;
    private RecordSoundSizeListener soundSizeListener;
    private RecordDataListener dataListener;

    private RecordManager() {
    }

    public static synchronized RecordManager getInstance() {
        if (instance == null) {
            instance = new RecordManager();
        }
        return instance;
    }

    /** showLog is accepted for the original's sake; the stand-in logs nothing. */
    public void init(Application application, boolean showLog) {
        context = application;
    }

    public RecordConfig getRecordConfig() {
        return config;
    }

    public void changeRecordConfig(RecordConfig recordConfig) {
        config = recordConfig;
    }

    public void changeFormat(RecordConfig.RecordFormat format) {
        config.setFormat(format);
    }

    /** The folder new recordings go to; made when needed. */
    public void changeRecordDir(String recordDir) {
        config.setRecordDir(recordDir);
    }

    public RecordHelper.RecordState getState() {
        return state;
    }

    public void setRecordStateListener(RecordStateListener listener) {
        stateListener = listener;
    }

    public void setRecordResultListener(RecordResultListener listener) {
        resultListener = listener;
    }

    public void setRecordSoundSizeListener(RecordSoundSizeListener listener) {
        soundSizeListener = listener;
    }

    public void setRecordDataListener(RecordDataListener listener) {
        dataListener = listener;
    }

    /** Starts a new recording; ignored unless idle. */
    public void start() {
        if (state != RecordHelper.RecordState.IDLE) {
            return;
        }
        File dir = recordDir();
        if (!dir.isDirectory() && !dir.mkdirs()) {
            notifyError("Cannot create the record folder " + dir);
            return;
        }
        String name = "record_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        File file = new File(dir, name + config.getFormat().getExtension());
        MediaRecorder mediaRecorder = new MediaRecorder();
        try {
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            // The stub always records AAC audio in an MPEG-4 container, whatever format the config
            // names, yet the file still takes that format's extension. The library writes the
            // audio in the chosen format instead.
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setAudioSamplingRate(config.getSampleRate());
            mediaRecorder.setAudioChannels(1);
            mediaRecorder.setOutputFile(file.getAbsolutePath());
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (IOException | RuntimeException e) {
            mediaRecorder.release();
            file.delete();
            notifyError("Cannot start recording: " + e.getMessage());
            return;
        }
        recorder = mediaRecorder;
        resultFile = file;
        setState(RecordHelper.RecordState.RECORDING);
        handler.postDelayed(levelTick, LEVEL_INTERVAL);
    }

    /** Pauses the recording (Android 7 and later; earlier ones keep recording). */
    public void pause() {
        if (state != RecordHelper.RecordState.RECORDING || Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return;
        }
        try {
            recorder.pause();
        } catch (IllegalStateException e) {
            notifyError("Cannot pause recording: " + e.getMessage());
            return;
        }
        handler.removeCallbacks(levelTick);
        setState(RecordHelper.RecordState.PAUSE);
    }

    public void resume() {
        if (state != RecordHelper.RecordState.PAUSE) {
            return;
        }
        try {
            recorder.resume();
        } catch (IllegalStateException e) {
            notifyError("Cannot resume recording: " + e.getMessage());
            return;
        }
        setState(RecordHelper.RecordState.RECORDING);
        handler.postDelayed(levelTick, LEVEL_INTERVAL);
    }

    /** Ends the recording and hands the file to the result listener; ignored when idle. */
    public void stop() {
        if (state != RecordHelper.RecordState.RECORDING && state != RecordHelper.RecordState.PAUSE) {
            return;
        }
        handler.removeCallbacks(levelTick);
        MediaRecorder mediaRecorder = recorder;
        File file = resultFile;
        recorder = null;
        resultFile = null;
        boolean written = true;
        try {
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            // Stopped before any audio arrived: MediaRecorder leaves no usable file.
            written = false;
        }
        mediaRecorder.release();
        setState(RecordHelper.RecordState.STOP);
        if (written) {
            if (resultListener != null) {
                resultListener.onResult(file);
            }
        } else {
            file.delete();
            notifyError("The recording is empty");
        }
        setState(RecordHelper.RecordState.FINISH);
        state = RecordHelper.RecordState.IDLE;
    }

    private File recordDir() {
        String dir = config.getRecordDir();
        if (dir != null && !dir.isEmpty()) {
            return new File(dir);
        }
        return new File(context.getCacheDir(), "record");
    }

    private void reportLevel() {
        if (recorder == null) {
            return;
        }
        int amplitude;
        try {
            amplitude = recorder.getMaxAmplitude();
        } catch (RuntimeException e) {
            return;
        }
        if (soundSizeListener != null) {
            int decibels = amplitude > 1 ? (int) (20 * Math.log10(amplitude)) : 0;
            soundSizeListener.onSoundSize(decibels);
        }
        if (dataListener != null) {
            // The data listener gets one byte here: the peak amplitude scaled down to 0..127, for
            // example 16384 gives 63. The library hands this listener the raw recorded audio
            // bytes.
            dataListener.onData(new byte[]{(byte) (amplitude * 127L / 32767)});
        }
    }

    private void setState(RecordHelper.RecordState newState) {
        state = newState;
        if (stateListener != null) {
            stateListener.onStateChange(newState);
        }
    }

    private void notifyError(String message) {
        if (stateListener != null) {
            stateListener.onError(message);
        }
    }
}
