/* Stand-in for ZlwAudioRecorder (not served on Maven Central): states reported to RecordStateListener. */
package com.zlw.main.recorderlib.recorder;

public enum RecordState {
    IDLE,
    RECORDING,
    PAUSE,
    FINISH
}
