/*
 * Maps each channel choice to an Android AudioFormat input channel mask through getChannel.
 */
package com.lanbedor.ws_recorder.utils.model;

import android.media.AudioFormat;

/**
 * 功能：录音通道
 */
public enum AudioChannel {
    //立体声(双通道)
    STEREO,
    //单声道
    MONO;

    //获取value
    public int getChannel() {
        int chanel;
        switch (this) {
            case MONO:
                chanel = AudioFormat.CHANNEL_IN_MONO;
                break;
            case STEREO:
            // STEREO shares the default branch, so the stereo mask is the fallback.
            default:
                chanel = AudioFormat.CHANNEL_IN_STEREO;
                break;
        }
        return chanel;
    }
}
