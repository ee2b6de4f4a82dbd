package com.pellatia.library.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Opens the dialer.
 */
public class SettingUtils {

    /**
     * Opens the dialer with phone filled in (the user places the call).
     */
    public static void callPhone(Context context, String phone) {
        if (context == null || TextUtils.isEmpty(phone)) {
            ToastUtils.showToast("电话号码为空");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone.replaceAll(" ", "")));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            LogUtil.e("callPhone: " + e.getMessage());
        }
    }

    /**
     * Calls the passenger of orderId (logged with the order).
     */
    public static void callPhone(Context context, String phone, String orderId) {
        LogUtil.save("callPhone", "orderId=" + orderId);
        callPhone(context, phone);
    }
}
