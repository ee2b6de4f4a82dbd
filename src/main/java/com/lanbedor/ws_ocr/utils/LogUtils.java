/*
 * Writes debug and error lines under one fixed tag, only for non-empty messages while the OCR
 * config's debug flag is on.
 */
package com.lanbedor.ws_ocr.utils;

import android.text.TextUtils;
import android.util.Log;

import com.lanbedor.ws_ocr.WSOcrApplication;

public class LogUtils {
    public static void log(String msg) {
        // The config is read on every call, so WSOcrApplication must hold one before anything is
        // logged.
        if (!TextUtils.isEmpty(msg) && WSOcrApplication.getInstance().getOcrConfig().isDebug()) {
            Log.d("【WSOCRApplication】", msg);
        }
    }

    public static void loge(String msg) {
        if (!TextUtils.isEmpty(msg) && WSOcrApplication.getInstance().getOcrConfig().isDebug()) {
            Log.e("【WSOCRApplication】", msg);
        }
    }
}
