/*
 * Reads the notification and overlay permission states and opens the system settings page where
 * each can be changed. The page is picked by API level, with the app's details page used on older
 * versions. Every page opens through start, which retries with the details page when the first one
 * cannot be opened.
 */
package com.pellatia.library.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;

/**
 * Checks of special permissions and shortcuts to the system pages that grant them.
 */
public class PermissionUtils {

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static boolean isFloatWindowEnable(Context context) {
        // Below API 23 the overlay permission is granted with the manifest rather than by the
        // user, so true is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        }
        return true;
    }

    public static void goNotificationSetting(Context context) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            // The notification page takes the package as an extra, while the overlay and details
            // pages take it as a package: URI.
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = detailIntent(context);
        }
        start(context, intent);
    }

    public static void goFloatWindowSetting(Context context) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName()));
        } else {
            intent = detailIntent(context);
        }
        start(context, intent);
    }

    /**
     * Battery optimisation list, so the driver can exempt the app (keeps order push alive).
     */
    public static void goBatterySetting(Context context) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            intent = new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
        } else {
            intent = detailIntent(context);
        }
        start(context, intent);
    }

    public static void goAppDetail(Context context) {
        start(context, detailIntent(context));
    }

    private static Intent detailIntent(Context context) {
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName()));
    }

    private static void start(Context context, Intent intent) {
        // Starting an activity from a non-Activity context, such as the application context, needs
        // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            // some ROMs lack the page: fall back to the app details
            try {
                Intent detail = detailIntent(context);
                // The fallback always adds NEW_TASK, even for an Activity context. If this page
                // also fails, only a log line is written and the caller is not told.
                detail.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(detail);
            } catch (Exception ignored) {
                LogUtil.e("PermissionUtils: no settings page");
            }
        }
    }
}
