/* Stand-in for ZlwAudioRecorder (not served on Maven Central): recorder state changes and errors. */
package com.zlw.main.recorderlib.recorder.listener;

import com.zlw.main.recorderlib.recorder.RecordState;

public interface RecordStateListener {
    void onStateChange(RecordState state);

    void onError(String error);
}
