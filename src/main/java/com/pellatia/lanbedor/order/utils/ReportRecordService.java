package com.pellatia.lanbedor.order.utils;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;

import com.lanbedor.ws_recorder.bean.RecordingItem;
import com.lanbedor.ws_recorder.db.DBHelper;
import com.lanbedor.ws_recorder.utils.FilesUtils;
import com.pellatia.library.utils.LogUtil;

import java.io.File;
import java.util.List;

/**
 * Handles ACTION_AUDIO_CUT (extra REPORT_ORDER_ID): stores the running segment of that order and
 * collects its recorded files (dir a_lanbedor/<orderId>) for the upload. The tree has no upload
 * path, so the files are only listed in the log.
 */
public class ReportRecordService extends IntentService {

    private static final String TAG = "ReportRecordService";

    public ReportRecordService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null || !OrderConstant.IntentFlag.ACTION_AUDIO_CUT.equals(intent.getAction())) {
            return;
        }
        String orderId = intent.getStringExtra(OrderConstant.IntentFlag.REPORT_ORDER_ID);
        if (TextUtils.isEmpty(orderId)) {
            return;
        }
        RecordHelperUtils.cutRecord();
        DBHelper dbHelper = new DBHelper(getApplicationContext());
        List<RecordingItem> items = dbHelper.getRecordList(orderId);
        File dir = new File(FilesUtils.sSdRootPath + File.separator + "a_lanbedor" + File.separator + orderId);
        File[] files = dir.listFiles();
        LogUtil.i(TAG, "order " + orderId + ": " + items.size() + " segments, "
                + (files == null ? 0 : files.length) + " files in " + dir.getAbsolutePath());
        dbHelper.close();
    }
}
