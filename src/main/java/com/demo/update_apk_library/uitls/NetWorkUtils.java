/*
 * Asks ConnectivityManager for the active network and maps its type to a string. The caller must
 * pass a non-null context.
 */
package com.demo.update_apk_library.uitls;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Kind of the active network: "wifi", "mobile" or "" when offline.
 */
public class NetWorkUtils {

    public static String getCurrentNetType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // No network, or one still connecting, gives "" just like being offline.
        if (info == null || !info.isConnected()) {
            return "";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return "mobile";
        }
        // Other types, such as ethernet or VPN, also give "".
        return "";
    }
}
