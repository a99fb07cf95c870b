// Stand-in for ZlwAudioRecorder (com.zlw.main.recorderlib), which no registry serves: only what the app calls.
package com.zlw.main.recorderlib.recorder.listener;

public interface RecordDataListener {

    /**
     * Level samples while recording. MediaRecorder gives no raw audio, so each call carries one
     * byte: the input's peak since the last call, scaled to 0..127.
     */
    void onData(byte[] data);
}
