package com.lanbedor.ws_recorder.utils;

import android.text.TextUtils;
import android.util.Log;

import com.lanbedor.ws_recorder.WSRecorderApplication;

/**
 * 功能：日志管理工具
 */
public class LogUtils {
    //debug模式下输出调试日志
    public static void log(String s) {
        //判断字符串内容
        if (!TextUtils.isEmpty(s)) {
            // Reads the debug flag from the application's record config on every call; nothing
            // is printed while that config is not set.
            if(WSRecorderApplication.getInstance().getRecordConfig() != null
                    && WSRecorderApplication.getInstance().getRecordConfig().isDebug()) {
                Log.d("【WSRecorderApplication】", s);
            }
        }
    }

    //debug模式下输出错误日志
    public static void loge(String s) {
        //判断字符串内容
        if (!TextUtils.isEmpty(s)) {
            // Same rule as log: empty messages, a missing config and non-debug mode print nothing.
            if(WSRecorderApplication.getInstance().getRecordConfig() != null
                    && WSRecorderApplication.getInstance().getRecordConfig().isDebug()) {
                Log.e("【WSRecorderApplication】", s);
            }
        }
    }
}
