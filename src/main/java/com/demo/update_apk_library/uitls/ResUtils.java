package com.demo.update_apk_library.uitls;

import android.content.Context;

/**
 * Keeps the application context for resource look-ups of the update library.
 */
public class ResUtils {
    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }

    public static String getString(int resId) {
        return sContext == null ? "" : sContext.getString(resId);
    }
}
