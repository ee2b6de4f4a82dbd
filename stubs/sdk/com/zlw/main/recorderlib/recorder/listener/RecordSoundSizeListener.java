/* Stand-in for ZlwAudioRecorder (not served on Maven Central): input level while recording. */
package com.zlw.main.recorderlib.recorder.listener;

public interface RecordSoundSizeListener {
    void onSoundSize(int soundSize);
}
