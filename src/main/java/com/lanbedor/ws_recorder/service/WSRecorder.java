/*
 * Records audio in timed segments through RecordManager and stores a DBHelper row for each
 * finished segment. setContext creates the database helper, initRecord configures the recorder and
 * its output folder, and startRecording begins a segment. Starting also queues a Handler message
 * for the configured number of subpackage seconds. When it arrives, stopRecording(false) stops the
 * recorder, passes the segment number to OnSubpackageListener and stores a row;
 * stopRecording(true) instead cancels the queued message.
 */
package com.lanbedor.ws_recorder.service;

import android.annotation.SuppressLint;
import android.app.Application;
import android.media.AudioFormat;
import android.os.Handler;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.lanbedor.ws_recorder.WSRecorderApplication;
import com.lanbedor.ws_recorder.bean.RecordingItem;
import com.lanbedor.ws_recorder.db.DBHelper;
import com.lanbedor.ws_recorder.listener.OnSubpackageListener;
import com.lanbedor.ws_recorder.utils.FilesUtils;
import com.lanbedor.ws_recorder.utils.LogUtils;
import com.lanbedor.ws_recorder.utils.RecordConfig;
import com.zlw.main.recorderlib.RecordManager;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordSoundSizeListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

import java.io.File;

public class WSRecorder implements IRecorderService {

    private RecordManager recordManager;

    /**
     * Also passed to RecordManager.init, so setContext must come before initRecord.
     */
    private Application context;
    private DBHelper mDatabase;
    private RecordingItem recordingItem;
    private String path;
    private String absolutePath;

    private OnSubpackageListener onSubpackageListener;

    public void setOnSubpackageListener(OnSubpackageListener onSubpackageListener) {
        this.onSubpackageListener = onSubpackageListener;
    }

    public void setContext(Application context) {
        this.context = context;
        mDatabase = new DBHelper(context);
    }

    @Override
    public void initRecord(RecordingItem recordingItem) {
        this.recordingItem = recordingItem;
        // A null item or a missing RecordConfig is only logged and leaves recordManager unset, so
        // pause, resume and the listener setters then do nothing.
        if(recordingItem == null){
            LogUtils.log("recordingItem is null");
        }else {
            RecordConfig recordConfig = WSRecorderApplication.getInstance().getRecordConfig();
            if(recordConfig == null){
                LogUtils.log("recordConfig is null");
            }else {
                recordManager = RecordManager.getInstance();
                // Each change reads the library's current config and writes it back: 16-bit PCM,
                // then a 16000 Hz sample rate, then MP3 output, all before init.
                recordManager.changeRecordConfig(recordManager.getRecordConfig().setEncodingConfig(AudioFormat.ENCODING_PCM_16BIT));
                recordManager.changeRecordConfig(recordManager.getRecordConfig().setSampleRate(16000));
                recordManager.changeFormat(com.zlw.main.recorderlib.recorder.RecordConfig.RecordFormat.MP3);
                recordManager.init(context, recordConfig.isDebug());
                // path ends with a separator and becomes the output folder; absolutePath is the
                // same without it, e.g. "rec" and "A1" give root/rec/A1/ and root/rec/A1.
                path = FilesUtils.sSdRootPath + File.separator + recordConfig.getFilePath() + File.separator + recordingItem.getFilePath() + File.separator;
                absolutePath = FilesUtils.sSdRootPath + File.separator + recordConfig.getFilePath() + File.separator + recordingItem.getFilePath();
                recordManager.changeRecordDir(path);
            }
        }
    }

    public String getPath() {
        return path;
    }

    public String getAbsolutePath() {
        return absolutePath;
    }

    public DBHelper getDatabase() {
        return mDatabase;
    }

    @Override
    public void startRecording(String id) {
        try {
            if (mDatabase == null) {
                LogUtils.loge("mDatabase is null");
            } else {
                // The split timer is queued first; with subpackageTimer = 60 the message arrives
                // 60000 ms later, and a missing RecordConfig returns before recording starts.
                if (mHandler != null) {
                    RecordConfig recordConfig = WSRecorderApplication.getInstance().getRecordConfig();
                    if(recordConfig == null){
                        LogUtils.log("recordConfig is null");
                        return;
                    }else {
                        long subpackageTimer = recordConfig.getSubpackageTimer();
                        Message message = new Message();
                        message.what = 1;
                        mHandler.sendMessageDelayed(message,1000L*subpackageTimer);
                    }

                }

                if (recordingItem == null) {
                    LogUtils.loge("recordingItem is null");
                } else {
                    if(recordManager == null){
                        LogUtils.loge("recordManager is null");
                    }else {
                        LogUtils.log("stopRecording 开始录音");
                        // The second argument is the number of rows already stored for id, e.g.
                        // "0" for the first segment and "1" once one segment has been saved.
                        recordManager.start(recordingItem.getFilePath(), String.valueOf(mDatabase.getCount(id)));
                    }

                }
            }
        }catch (Exception e){
            e.printStackTrace();
            LogUtils.loge("异常"+e.toString());
        }

    }

    @Override
    public void onGC() {
        // Clears the recorder, timer and database references and removes any queued split message,
        // so no timed stop fires after this.
        if (recordManager != null) {
            recordManager = null;
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mDatabase != null) {
            mDatabase = null;
        }
    }

    @Override
    public void startRecording() {
        // Passes the item's file path as the id, so the count matches the key stopRecording uses;
        // with no item an empty id is passed.
        startRecording(recordingItem == null ? "" : recordingItem.getFilePath());
    }

    @Override
    public void resumeRecording() {
        if (recordManager != null) {
            recordManager.resume();
        }
    }

    @Override
    public void stopRecording(boolean tag) {
        try {
            LogUtils.log("stopRecording 停止录音");
            // The count is read before this segment's row is inserted below, so it equals the
            // number used at start, e.g. 0 for the first segment; the listener and the new row
            // both get it.
            int count = mDatabase.getCount(recordingItem.getFilePath());
            if (recordManager != null) {
                recordManager.stop();
            }

            // false means a timer-driven split whose message has already been delivered, so
            // nothing is cancelled; true removes the queued split so no timed stop follows.
            if(!tag){ //分包录音
                if(onSubpackageListener != null){
                    onSubpackageListener.onRecordStop(count);
                }
            }else { //正常停止录音
                mHandler.removeCallbacksAndMessages(null);
            }

            if (mDatabase != null) {
                if (recordingItem != null) {
                    // Both the name and path columns get the item's file path; the date is the
                    // current time in ms as text, which getNeedDeleteRecord later parses.
                    mDatabase.addRecording(recordingItem.getFilePath(), recordingItem.getFilePath(), count, String.valueOf(System.currentTimeMillis()));
                }
            }


        }catch (Exception e){
            LogUtils.loge("exception"+e.toString());
        }
    }

    @Override
    public void pauseRecording() {
        if (recordManager != null) {
            recordManager.pause();
        }
    }

    /**
     * Pauses recording when a call rings or goes off-hook; returning to idle only logs, so
     * resuming is left to resumeRecording.
     */
    private final PhoneStateListener mPhoneStateListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE://空闲 挂断电话时
                    LogUtils.log("手机空闲");
                    break;
                case TelephonyManager.CALL_STATE_RINGING://手机来电时 暂停录音
                    LogUtils.log("手机来电");
                    pauseRecording();
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK://拨号或接电话时 暂停录音
                    LogUtils.log("接起电话时");
                    pauseRecording();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Forwards only when recordManager exists, so this and the two setters below must follow a
     * successful initRecord, or the listener is dropped.
     */
    public void setRecordStateListener(RecordStateListener recordStateListener) {
        if (recordManager != null) {
            recordManager.setRecordStateListener(recordStateListener);
        }

    }

    public void setRecordSoundSizeListener(RecordSoundSizeListener recordSoundSizeListener) {
        if (recordManager != null) {
            recordManager.setRecordSoundSizeListener(recordSoundSizeListener);
        }
    }

    public void setRecordResultListener(RecordResultListener recordResultListener) {
        if (recordManager != null) {
            recordManager.setRecordResultListener(recordResultListener);
        }
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs WSRecorder, so
     * that thread needs one, and timed stops run on it.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1: //分包时间到 停止当前录音
                    stopRecording(false);
                    break;
                default:
                    break;
            }

        }
    };
}
