/*
 * Recorder lifecycle: initRecord before starting, then pause, resume or stop, and onGC to drop
 * held references.
 */
package com.lanbedor.ws_recorder.service;

import com.lanbedor.ws_recorder.bean.RecordingItem;

public interface IRecorderService {

    void initRecord(RecordingItem recordingItem);

    void startRecording();

    void startRecording(String id);

    void pauseRecording();

    void resumeRecording();

    void stopRecording(boolean isSubpackage);

    void onGC();
}
