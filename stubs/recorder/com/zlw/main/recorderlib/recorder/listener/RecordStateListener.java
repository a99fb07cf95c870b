// Stand-in for ZlwAudioRecorder (com.zlw.main.recorderlib), which no registry serves: only what the app calls.
package com.zlw.main.recorderlib.recorder.listener;

import com.zlw.main.recorderlib.recorder.RecordHelper;

public interface RecordStateListener {

    void onStateChange(RecordHelper.RecordState state);

    void onError(String error);
}
