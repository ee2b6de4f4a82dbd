/*
 * Base screen for the in-app update flow: it reads an ApkDownInfo from the launching intent,
 * registers a subclass-supplied progress listener and an optional MD5 listener with the
 * application-wide updater, and watches network changes for its whole lifetime. A subclass calls
 * download, which checks whether a download is already running, then goes through the storage
 * permission check (directly, or through the runtime permission callback) before checkDownload
 * hands the info to the updater. Back is ignored during a running download or when the info
 * carries the force-update flag, and onDestroy undoes what onCreate registered.
 */
package com.demo.update_apk_library.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import com.demo.update_apk_library.AppUpdateApplication;
import com.demo.update_apk_library.config.ApkDownInfo;
import com.demo.update_apk_library.listener.AppDownloadListener;
import com.demo.update_apk_library.listener.MD5CheckListener;
import com.demo.update_apk_library.listener.OnDialogClickListener;
import com.demo.update_apk_library.service.NetWorkChangReceiver;
import com.demo.update_apk_library.uitls.AppUtils;

public abstract class RootActivity extends AppCompatActivity implements NetWorkChangReceiver.OnNetConnect {
    protected ApkDownInfo apkDownInfo;
    /**
     * Field initializers run during construction, before subclass fields are set, so the listener
     * a subclass returns must read its own fields only when its callbacks fire, not when it is
     * created.
     */
    private AppDownloadListener appDownloadListener = obtainDownloadListener();
    /**
     * Null unless a subclass overrides obtainMD5CheckListener.
     */
    private MD5CheckListener md5CheckListener = obtainMD5CheckListener();
    /**
     * Remembered from the last download call so that checkDownload, which may run later from the
     * permission callback, still knows which mode was chosen.
     */
    private boolean isAutoDownloadBackground;
    public static final String permission = "android.permission.WRITE_EXTERNAL_STORAGE";
    private static final int PERMISSION_CODE = 1001;
    private NetWorkChangReceiver netWorkChangReceiver;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // May be null if the activity was started without the "IN_FO" extra; later code checks for
        // null before using it.
        apkDownInfo = (ApkDownInfo) getIntent().getSerializableExtra("IN_FO");
        AppUpdateApplication.getInstance().addAppDownloadListener(appDownloadListener);
        AppUpdateApplication.getInstance().addMd5CheckListener(md5CheckListener);
        registerReceiver();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // With the launch flags below, an existing instance gets the new intent here instead of
        // being recreated, so the info is replaced only when the new intent carries one.
        if (intent.getSerializableExtra("IN_FO") != null) {
            apkDownInfo = (ApkDownInfo) intent.getSerializableExtra("IN_FO");
        }
        AppUpdateApplication.getInstance().addAppDownloadListener(appDownloadListener);
    }

    //注册广播
    private void registerReceiver() {
        netWorkChangReceiver = new NetWorkChangReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        netWorkChangReceiver.setOnNetConnect(this);
        // Registered for the whole activity lifetime and unregistered in onDestroy.
        registerReceiver(netWorkChangReceiver, intentFilter);
    }

    @Override
    public void onNetConnect() {
    }

    @Override
    public void onNetDisConnect() {
    }

    private void checkDownload() {
        doDownload();
    }

    public void doDownload() {
        // Passes the current mode and the MD5 listener again on every start, so the updater uses
        // the latest values.
        AppUpdateApplication.getInstance().setAutoDownloadBackground(isAutoDownloadBackground).addMd5CheckListener(md5CheckListener).download(apkDownInfo);
    }

    /**
     * 第一次下载前会检查系统版本，小于6.0会直接进行下载。当大于6.0时会检查权限，没有写入内存卡权限会申请权限
     *
     * @param isAutoDownloadBackground 是否切换到后台下载
     */
    public void download(boolean isAutoDownloadBackground) {
        this.isAutoDownloadBackground = isAutoDownloadBackground;
        // A second tap during a running download does not start another one; it only replays
        // downloadStart so the page can show its downloading state.
        if (!AppUpdateApplication.isDownloading()) {   //判断是否在下载
            requestPermission();
        } else {    //如果下载过程中，点击下载则因为下载了，直接改变ui状态为下载中
            if (appDownloadListener != null)
                appDownloadListener.downloadStart();
        }
    }

    /**
     * 外部实现更新界面的监听
     */
    public abstract AppDownloadListener obtainDownloadListener();

    /**
     * 外部实现md5文件校验的监听
     */
    public MD5CheckListener obtainMD5CheckListener() {
        return null;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only answers the request made in requestPermission; other request codes fall through to
        // the superclass.
        if (requestCode == PERMISSION_CODE) {
            // grantResults can be empty when the permission request is interrupted, which is
            // treated the same as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                checkDownload();
            } else {
                // Nothing downloads, so the page gives its buttons back as after a failed download.
                if (appDownloadListener != null)
                    appDownloadListener.downloadFail("暂无储存权限");
                AppUtils.showDialog(this, "暂无储存权限,请前往打开", new OnDialogClickListener() {
                    @Override
                    public void onOkClick(DialogInterface dialog) {
                        // Opens this app's system settings page so the user can grant storage
                        // access by hand.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        startActivity(intent);
                    }

                    @Override
                    public void onCancelClick(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                }, true, "", "取消", "前往");
            }
        }
    }

    /**
     * Android6.0申请权限
     */
    public void requestPermission() {
        // Below Android 6.0 permissions are granted at install time, so the download starts at
        // once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            checkDownload();
        } else {
            int hasWriteStoragePermission = ContextCompat.checkSelfPermission(this, permission);
            if (hasWriteStoragePermission == PackageManager.PERMISSION_GRANTED) {   //判断用户是已经否授权
                checkDownload();
            } else {
                // The answer arrives asynchronously in onRequestPermissionsResult with
                // PERMISSION_CODE.
                ActivityCompat.requestPermissions(this, new String[]{permission}, PERMISSION_CODE);
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (apkDownInfo != null) {
            // With info present, back closes the screen only when there is no force-update flag
            // and no running download; otherwise the press is swallowed.
            if (!apkDownInfo.isForceUpdateFlag() && !AppUpdateApplication.isDownloading()) {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the listeners handed over in onCreate so the updater holds no callbacks into
        // this destroyed activity.
        AppUpdateApplication.getInstance().clearAllListener();
        if (netWorkChangReceiver != null) {
            unregisterReceiver(netWorkChangReceiver);
            // Cleared so a repeated destroy cannot unregister the same receiver twice.
            netWorkChangReceiver = null;
        }
    }

    public static void launchActivity(Context context, ApkDownInfo info, Class cla) {
        Intent intent = new Intent(context, cla);
        // NEW_TASK lets a non-Activity context start the screen; CLEAR_TOP with SINGLE_TOP reuses
        // a running instance, which then receives the info through onNewIntent.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("IN_FO", info);
        context.startActivity(intent);
    }

}
