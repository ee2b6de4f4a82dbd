package com.pellatia.library.utils;

import android.text.TextUtils;
import android.util.Log;

/**
 * Logcat helper. i/d/w print only while isDebug is on (TopLayout turns it on by tapping the
 * title); e always prints. sd/save/saveMap also write to the file log (WSLog).
 */
public class LogUtil {
    private static final String TAG = "WSDriver";
    public static boolean isDebug = false;

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (isDebug) {
            Log.i(tag(tag), text(msg));
        }
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (isDebug) {
            Log.d(tag(tag), text(msg));
        }
    }

    public static void w(String msg) {
        w(TAG, msg);
    }

    public static void w(String tag, String msg) {
        if (isDebug) {
            Log.w(tag(tag), text(msg));
        }
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag(tag), text(msg));
    }

    /**
     * Show (when debugging) and save to the file log.
     */
    public static void sd(String tag, String msg) {
        d(tag, msg);
        WSLog.d(tag(tag), text(msg));
    }

    /**
     * Save to the file log only.
     */
    public static void save(String tag, String msg) {
        WSLog.d(tag(tag), text(msg));
    }

    /**
     * Location/map trace, saved to the file log.
     */
    public static void saveMap(String tag, String msg) {
        WSLog.d("map-" + tag(tag), text(msg));
    }

    private static String tag(String tag) {
        return TextUtils.isEmpty(tag) ? TAG : tag;
    }

    private static String text(String msg) {
        return msg == null ? "null" : msg;
    }
}
