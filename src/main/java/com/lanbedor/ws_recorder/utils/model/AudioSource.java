/*
 * Maps each source choice to a MediaRecorder.AudioSource constant through getSource.
 */
package com.lanbedor.ws_recorder.utils.model;

import android.media.MediaRecorder;

/**
 * 功能：录音的音频源
 */
public enum AudioSource {
    //麦克风
    MIC,
    //摄像录音
    CAMCORDER;

    //获取value
    public int getSource() {
        int result;
        switch (this) {
            case CAMCORDER:
                result = MediaRecorder.AudioSource.CAMCORDER;
                break;
            case MIC:
            // MIC shares the default branch, so the microphone is the fallback source.
            default:
                result = MediaRecorder.AudioSource.MIC;
                break;
        }
        return result;
    }
}
