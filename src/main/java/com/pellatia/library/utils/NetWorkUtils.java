/*
 * Answers network questions from the active NetworkInfo, which getActiveInfo fetches from the
 * ConnectivityManager. Each check treats a null context, a missing service or no active network as
 * not connected. So the no-argument variants return false when AppUtils has no context, and
 * getCurrentNetType returns "none".
 */
package com.pellatia.library.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * Network state checks against the system ConnectivityManager.
 */
public class NetWorkUtils {

    /**
     * Uses the application context (AppUtils.getAppContext()).
     */
    public static boolean isNetWorkEnable() {
        return isNetWorkEnable(AppUtils.getAppContext());
    }

    public static boolean isNetWorkEnable(Context context) {
        NetworkInfo info = getActiveInfo(context);
        return info != null && info.isConnected();
    }

    /**
     * True (with a toast) when there is no network.
     */
    public static boolean networkDisable(Context context) {
        // Returns the inverse of isNetWorkEnable: true means offline, and the toast is shown only
        // in that case.
        if (!isNetWorkEnable(context)) {
            ToastUtils.showToast(context, "网络不给力，请检查网络！");
            return true;
        }
        return false;
    }

    public static boolean isWifi() {
        return isWifi(AppUtils.getAppContext());
    }

    public static boolean isWifi(Context context) {
        NetworkInfo info = getActiveInfo(context);
        // Requires a connected network as well as the Wi-Fi type, so a Wi-Fi network that is still
        // connecting gives false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * "wifi", "4g", "3g", "2g", "mobile", or "none".
     */
    public static String getCurrentNetType(Context context) {
        NetworkInfo info = getActiveInfo(context);
        if (info == null || !info.isConnected()) {
            return "none";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            // Groups mobile subtypes by generation. Any subtype not listed here falls to default
            // and yields "mobile".
            switch (info.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_LTE:
                    return "4g";
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    return "3g";
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                    return "2g";
                default:
                    return "mobile";
            }
        }
        // Connected networks that are neither Wi-Fi nor mobile, such as Ethernet, are also
        // reported as "mobile".
        return "mobile";
    }

    private static NetworkInfo getActiveInfo(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
