/*
 * Shares plain text through an ACTION_SEND intent limited to one app package, chosen from the
 * share type. shareInit maps the type to a package and checks with Utils.isAvilible that it is
 * installed. It then joins title, content and url into one text and starts the activity. A toast
 * is shown when the app is missing or the start fails.
 */
package com.pellatia.library.utils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

/**
 * Shares a link to WeChat / WeChat Moments / QQ / QZone through the system share sheet
 * (the matching app is preselected when installed).
 */
public class ShareUtils {
    public static final int WECHATE_SHARE = 1;
    public static final int WECHATE_TIMELINE_SHARE = 2;
    public static final int QQ_SHARE = 3;
    public static final int QZONE_SHARE = 4;

    private static final String PKG_WECHAT = "com.tencent.mm";
    private static final String PKG_QQ = "com.tencent.mobileqq";
    private static final String PKG_QZONE = "com.qzone";

    private static ShareUtils instance;

    public static ShareUtils getInstance() {
        if (instance == null) {
            synchronized (ShareUtils.class) {
                if (instance == null) {
                    instance = new ShareUtils();
                }
            }
        }
        return instance;
    }

    public void shareInit(Activity activity, int type, String title, String content, String url) {
        if (activity == null) {
            return;
        }
        String pkg;
        String appName;
        switch (type) {
            case WECHATE_SHARE:
            // Both of these types map to the same package, so they produce the same intent.
            case WECHATE_TIMELINE_SHARE:
                pkg = PKG_WECHAT;
                appName = "微信";
                break;
            case QZONE_SHARE:
                // Uses PKG_QZONE when it is installed, otherwise PKG_QQ, whose install is then
                // checked below.
                pkg = Utils.isAvilible(activity, PKG_QZONE) ? PKG_QZONE : PKG_QQ;
                appName = "QQ";
                break;
            case QQ_SHARE:
            // Any unknown type is treated like QQ_SHARE.
            default:
                pkg = PKG_QQ;
                appName = "QQ";
                break;
        }
        if (!Utils.isAvilible(activity, pkg)) {
            ToastUtils.showToast(activity, "请先安装" + appName);
            return;
        }
        StringBuilder text = new StringBuilder();
        // Each non-empty part but url ends with a newline; e.g. title "A", no content and url "u"
        // give "A", a newline, then "u".
        if (!TextUtils.isEmpty(title)) text.append(title).append('\n');
        if (!TextUtils.isEmpty(content)) text.append(content).append('\n');
        if (!TextUtils.isEmpty(url)) text.append(url);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        // setPackage sends the intent straight to that app with no chooser. If the app has no
        // matching handler, startActivity throws and the catch below shows the failure toast.
        intent.setPackage(pkg);
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            LogUtil.e("ShareUtils", "share failed: " + e);
            ToastUtils.showToast(activity, "分享失败");
        }
    }
}
