/*
 * Writes debug and error logs under one tag, and skips empty messages or any message sent while
 * the face application's config has debug turned off.
 */
package com.lanbedor.ws_face.utils;

import android.text.TextUtils;
import android.util.Log;

import com.lanbedor.ws_face.WSFaceApplication;

public class LogUtils {
    public static void log(String msg) {
        if (!TextUtils.isEmpty(msg) && WSFaceApplication.getInstance().getFaceConfig().isDebug())
            Log.d("【WSFaceApplication】", msg);
    }

    public static void loge(String msg) {
        if (!TextUtils.isEmpty(msg) && WSFaceApplication.getInstance().getFaceConfig().isDebug())
            Log.e("【WSFaceApplication】", msg);
    }
}
