package com.demo.update_apk_library.uitls;

import android.os.SystemClock;

/**
 * Click throttle of the update screen.
 */
public class Utils {
    private static long lastClickTime;

    /**
     * False when the previous accepted click was less than interval ms ago.
     */
    public static boolean enableClick(long interval) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < interval) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}
