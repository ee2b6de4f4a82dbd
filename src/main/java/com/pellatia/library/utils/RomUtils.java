package com.pellatia.library.utils;

import android.os.Build;

/**
 * Phone maker checks (some makers need extra steps for background work and notifications).
 */
public class RomUtils {

    public static boolean isOppo() {
        return is("oppo") || is("realme") || is("oneplus");
    }

    public static boolean isVivo() {
        return is("vivo");
    }

    public static boolean isSamsung() {
        return is("samsung");
    }

    private static boolean is(String maker) {
        String m = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        String b = Build.BRAND == null ? "" : Build.BRAND.toLowerCase();
        return m.contains(maker) || b.contains(maker);
    }
}
