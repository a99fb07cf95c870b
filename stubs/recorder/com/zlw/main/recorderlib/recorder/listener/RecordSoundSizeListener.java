// Stand-in for ZlwAudioRecorder (com.zlw.main.recorderlib), which no registry serves: only what the app calls.
package com.zlw.main.recorderlib.recorder.listener;

public interface RecordSoundSizeListener {

    /** The loudness of the last moment in decibels of the input's full scale (0 silent, up to about 90). */
    void onSoundSize(int soundSize);
}
