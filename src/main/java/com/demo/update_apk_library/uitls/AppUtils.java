/*
 * Builds the local APK path under one fixed external-storage folder and reads the installed
 * versionCode. Also deletes files, starts the system installer and shows a two-button dialog.
 * Every method is static and keeps no state; the path getters both start from getAppRootPath.
 */
package com.demo.update_apk_library.uitls;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.demo.update_apk_library.listener.OnDialogClickListener;

import java.io.File;

/**
 * Files, version and install helpers of the update library. APKs go to
 * &lt;external storage&gt;/wsdriver/update/&lt;versionName&gt;.apk.
 */
public class AppUtils {

    public static String getAppRootPath() {
        return Environment.getExternalStorageDirectory().getPath() + "/wsdriver/update";
    }

    /**
     * Local path of the APK of versionName (its folder is made if needed); null when it can't be.
     */
    public static String getAppLocalPath(String versionName) {
        File dir = new File(getAppRootPath());
        // mkdirs fails when storage is missing or read-only, and the caller then gets null instead
        // of a path.
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        // Example: versionName "2.1.0" gives <root>/2.1.0.apk. A null or empty name gives
        // <root>/update.apk, so every unnamed version shares one file.
        String name = TextUtils.isEmpty(versionName) ? "update" : versionName;
        return new File(dir, name + ".apk").getPath();
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // A failed package lookup gives 0, which compares as older than any installed build.
            return 0;
        }
    }

    public static void deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File file = new File(path);
        // Only regular files are removed. A missing path or a directory is ignored, and a failed
        // delete is not reported.
        if (file.isFile()) {
            file.delete();
        }
    }

    /**
     * Deletes everything inside dir (dir itself stays).
     */
    public static void delAllFile(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            // Subfolders are emptied first because File.delete cannot remove a directory that
            // still has entries.
            if (f.isDirectory()) {
                delAllFile(f);
            }
            f.delete();
        }
    }

    /**
     * Opens the system installer for apk (through the app's FileProvider from Android 7 on).
     */
    public static void installApkFile(Context context, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Needed because the context may be an Application rather than an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
            // Lets the installer read the content Uri, which it could not open otherwise.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // If the installer cannot start, for example when no activity matches, the error is only
        // printed and the caller is not told.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A two-button dialog; clicks go to listener.
     */
    public static void showDialog(Activity activity, String message, final OnDialogClickListener listener,
                                  boolean cancelable, String title, String cancelText, String okText) {
        // A dialog window cannot be shown for a finishing activity, so the call returns and
        // neither listener method runs.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(cancelable)
                .setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onCancelClick(dialog);
                        }
                    }
                })
                .setPositiveButton(okText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onOkClick(dialog);
                        }
                    }
                });
        // An empty or null title leaves the dialog without a title.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.show();
    }
}
