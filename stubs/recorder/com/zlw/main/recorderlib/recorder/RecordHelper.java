// Stand-in for ZlwAudioRecorder (com.zlw.main.recorderlib), which no registry serves: only what the app calls.
package com.zlw.main.recorderlib.recorder;

/** Holds the recorder's states. */
public final class RecordHelper {

    private RecordHelper() {
    }

    public enum RecordState {
        /** Not recording; start() begins. */
        IDLE,
        RECORDING,
        PAUSE,
        /** stop() was called; the file is being finished. */
        STOP,
        /** The file was handed to the result listener; the recorder is idle again. */
        FINISH
    }
}
