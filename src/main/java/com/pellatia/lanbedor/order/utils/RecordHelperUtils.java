package com.pellatia.lanbedor.order.utils;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.lanbedor.ws_recorder.bean.RecordingItem;
import com.lanbedor.ws_recorder.listener.OnSubpackageListener;
import com.lanbedor.ws_recorder.service.WSRecorder;
import com.pellatia.library.utils.LogUtil;

/**
 * Trip audio recording: one WSRecorder for the running order (dir a_lanbedor/<orderId>).
 * initConfig before startRecord; stopRecord and GCRecord end it on confirmCharge or cancel.
 */
public class RecordHelperUtils {

    private static final String TAG = "RecordHelperUtils";

    private static WSRecorder recorder;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Sets up the recorder for the item (file path and name = order id). When a segment timer
     * fires (or cutRecord runs) the segment is stored and the next one starts for the same order.
     * WSRecorder stores the segment's row only after telling the listener, and names the next file
     * by that count, so the next segment starts on the main thread's next turn.
     */
    public static synchronized void initConfig(Application application, RecordingItem item) {
        if (recorder == null) {
            recorder = new WSRecorder();
        }
        recorder.setContext(application);
        recorder.initRecord(item);
        final String orderId = item == null ? "" : item.getFilePath();
        recorder.setOnSubpackageListener(new OnSubpackageListener() {
            @Override
            public void onRecordStop(int subpackageNum) {
                LogUtil.i(TAG, "segment " + subpackageNum + " stored for " + orderId);
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        startRecord(orderId);
                    }
                });
            }
        });
    }

    public static synchronized void startRecord(String orderId) {
        if (recorder != null) {
            recorder.startRecording(orderId);
        }
    }

    public static synchronized void stopRecord() {
        if (recorder != null) {
            recorder.stopRecording(true);
        }
    }

    /**
     * Stores the running segment without ending the trip recording (used before an upload).
     */
    public static synchronized void cutRecord() {
        if (recorder != null) {
            recorder.stopRecording(false);
        }
    }

    public static synchronized WSRecorder getRecorder() {
        return recorder;
    }

    public static synchronized void GCRecord() {
        if (recorder != null) {
            recorder.onGC();
            recorder = null;
        }
    }
}
