/*
 * Process-wide holder for the recorder's Context and RecordConfig, which WSRecorder reads through
 * getInstance(). init and setRecordConfig return the same instance, so the two calls can be
 * chained.
 */
package com.lanbedor.ws_recorder;

import android.content.Context;

import com.lanbedor.ws_recorder.utils.RecordConfig;

public class WSRecorderApplication {
    private Context mContext;
    private RecordConfig recordConfig;


    public static WSRecorderApplication getInstance(){
        return WSRecorderApplicationHolder.holder;
    }

    /**
     * The single instance is built when getInstance first loads this holder class, and JVM class
     * initialization runs that only once.
     */
    private static class WSRecorderApplicationHolder {
        private static WSRecorderApplication holder = new WSRecorderApplication();
    }


    public WSRecorderApplication setRecordConfig(RecordConfig recordConfig) {
        this.recordConfig = recordConfig;
        return this;
    }

    public RecordConfig getRecordConfig() {
        return recordConfig;
    }

    /**唯一的初始化入口**/
    public WSRecorderApplication init(Context context){
        this.mContext = context;
        return this;
    }

    public Context getContext() {
        return mContext;
    }
}
