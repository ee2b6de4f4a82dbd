package com.demo.update_apk_library.uitls;

import android.util.Log;

import com.demo.update_apk_library.AppUpdateApplication;

/**
 * Logs of the update library; printed only when the UpdateConfig asks for debug output.
 */
public class LogUtils {
    private static final String TAG = "AppUpdate";

    private static boolean enabled() {
        return AppUpdateApplication.getUpdateConfig() != null && AppUpdateApplication.getUpdateConfig().isDebug();
    }

    public static void log(String msg) {
        if (enabled()) {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void loge(String msg) {
        if (enabled()) {
            Log.e(TAG, String.valueOf(msg));
        }
    }
}
