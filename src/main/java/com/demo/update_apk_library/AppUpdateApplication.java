/*
 * Checks a server for a newer app version, shows an update screen, downloads the APK with
 * FileDownloader and installs it after an optional MD5 check. init() must run first to set the
 * Application context, the shared config and the download connection. checkUpdate() posts the
 * request, requestSuc() maps the reply to an ApkDownInfo, checkUpdate(ApkDownInfo) compares
 * version codes and opens the UI, and download() starts a task whose callbacks lead to
 * downloadStart, downloading, downloadComplete or downloadError. The config, download flag, file
 * path and listener lists are static, so all instances share them, and listeners are notified
 * through copies of those lists.
 */
package com.demo.update_apk_library;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import com.demo.update_apk_library.config.ApkDownInfo;
import com.demo.update_apk_library.config.TypeConfig;
import com.demo.update_apk_library.config.UpdateConfig;
import com.demo.update_apk_library.listener.AppDownloadListener;
import com.demo.update_apk_library.listener.IActivityStateListener;
import com.demo.update_apk_library.listener.IRequestDataListener;
import com.demo.update_apk_library.listener.IUpdateEntity;
import com.demo.update_apk_library.listener.LibraryUpdateEntity;
import com.demo.update_apk_library.listener.MD5CheckListener;
import com.demo.update_apk_library.net.HttpCallbackModelListener;
import com.demo.update_apk_library.net.HttpUtils;
import com.demo.update_apk_library.ui.WSUpdateActivity;
import com.demo.update_apk_library.uitls.AppUtils;
import com.demo.update_apk_library.uitls.LogUtils;
import com.demo.update_apk_library.uitls.Md5Utils;
import com.google.gson.Gson;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadLargeFileListener;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection;
import com.liulishuo.filedownloader.util.FileDownloadHelper;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * app更新管理类
 */
public class AppUpdateApplication {
    private Application mContext;
    /**
     * 传递 资源地址,类型+文件md5
     */
    private ApkDownInfo apkDownInfo;
    /**
     * 下载 apk文件本地地址
     */
    private static String downloadUpdateApkFilePath = "";
    /**
     * 记录下载状态
     */
    private static boolean isDownloading = false;
    /**
     * 传递数据
     */
    public static final String DATA_INFO = "IN_FO";

    /**
     * Most recent task from download(); cancelTask() and the pending callback pause through this
     * field, not through the callback's task argument.
     */
    private BaseDownloadTask downloadTask;
    /**
     * app 更新后的回调
     */
    private static List<AppDownloadListener> appDownloadListenerList;

    private static List<MD5CheckListener> md5CheckListenerList;
    /**
     * activity 准备更新时的回调
     * 1. 默认的更新界面
     * 2. 自定义界面
     */
    private static List<IActivityStateListener> mActivityStateListener;
    /**
     * 服务器返回数据 回调 ,可用于统计等,服务器返回数据时,回调
     */
    private static List<IRequestDataListener> mRequestDataListener;
    /**
     * 配置信息
     */
    private static UpdateConfig mUpdateConfig;

    /**
     * Each construction replaces the static listener lists with empty ones, so building another
     * instance discards listeners registered through the singleton.
     */
    public AppUpdateApplication() {
        appDownloadListenerList = new ArrayList<>();
        md5CheckListenerList = new ArrayList<>();
        mActivityStateListener = new ArrayList<>();
        mRequestDataListener = new ArrayList<>();
    }

    /**
     * 后台自动下载时,下载完成后不自动安装
     */
    private boolean isAutoDownloadBackground;

    /**
     * When true, downloadComplete() still notifies listeners and runs the MD5 check but does not
     * install the APK.
     */
    public AppUpdateApplication setAutoDownloadBackground(boolean isAutoDownloadBackground) {
        this.isAutoDownloadBackground = isAutoDownloadBackground;
        return this;
    }

    /**
     * The JVM initializes this holder once, on the first getInstance() call, so the instance is
     * created lazily and only once.
     */
    private static class AppUpdateApplicationHolder {
        private static AppUpdateApplication holder = new AppUpdateApplication();
    }

    public static AppUpdateApplication getInstance() {
        return AppUpdateApplicationHolder.holder;
    }

    /**
     * 初始化
     */
    public void init(Application application, UpdateConfig mUpdateConfig) {
        this.mContext = application;
        AppUpdateApplication.mUpdateConfig = mUpdateConfig;
        // Both timeouts are 30,000 ms; a non-null custom creator from the config replaces this
        // default entirely.
        FileDownloadHelper.ConnectionCreator fileDownloadConnection = new FileDownloadUrlConnection
                .Creator(new FileDownloadUrlConnection.Configuration()
                .connectTimeout(1000 * 30) // set connection timeout.
                .readTimeout(1000 * 30 ) ); // set read timeout.
        if (mUpdateConfig != null && mUpdateConfig.getCustomDownloadConnectionCreator() != null) {
            fileDownloadConnection = mUpdateConfig.getCustomDownloadConnectionCreator();
        }
        FileDownloader.setupOnApplicationOnCreate(mContext)
                .connectionCreator(fileDownloadConnection)
                .commit();
    }

    /**
     * 主动检测更新
     */
    public void checkUpdate() {
        // Expects init() to have stored a config, since getBaseUrl() is read from it directly; an
        // empty or null base URL only logs and sends no request.
        UpdateConfig updateConfig = getUpdateConfig();
        if (TextUtils.isEmpty(updateConfig.getBaseUrl())) {
            LogUtils.log("BaseUrl 不允许为null");
        } else {
            getData();
        }
    }

    private void getData() {
        final UpdateConfig updateConfig = getUpdateConfig();
        if (updateConfig == null) return;
        // The reply is parsed into the runtime class of getUpdateResp(), the type requestSuc()
        // casts to; onError tells activity-state listeners to hide via checkVersion() so the app
        // can continue.
        HttpUtils.doPost(mContext, updateConfig.getBaseUrl(), null,
                updateConfig.getUpdateReqParams(), updateConfig.getUpdateResp().getClass(), new HttpCallbackModelListener() {
                    @Override
                    public void onFinish(Object httpResponse) {
                        requestSuc(httpResponse);
                    }

                    @Override
                    public void onError(Exception e) {
                        e.printStackTrace();
                        checkVersion();
                        LogUtils.loge(e.getMessage());
                    }

                });
    }


    /**
     * With a children class configured, the reply must be an IUpdateEntity wrapper whose getData()
     * string Gson parses into that class; otherwise the reply itself must be a
     * LibraryUpdateEntity. A failed cast or parse is caught and calls checkVersion(), while a null
     * entity does nothing further.
     */
    private void requestSuc(Object httpResponse) {
        LogUtils.log(httpResponse.toString());
        final UpdateConfig updateConfig = getUpdateConfig();
        try {
            LibraryUpdateEntity updateData;
            if (updateConfig.getChildrenClass() != null) {
                IUpdateEntity o = (IUpdateEntity) httpResponse;
                String resData = o.getData();
                Gson gson = new Gson();
                Object childrenData = gson.fromJson(resData, updateConfig.getChildrenClass());
                updateData = (LibraryUpdateEntity) childrenData;
            } else {
                updateData = (LibraryUpdateEntity) httpResponse;
            }
            if (updateData != null) {
                // Copies the server fields into an ApkDownInfo, which checkUpdate(ApkDownInfo)
                // stores as the current download target.
                ApkDownInfo apkDownInfo = new ApkDownInfo();
                apkDownInfo.setApkUrl(updateData.getAppApkUrls());
                apkDownInfo.setForceUpdateFlag(updateData.forceAppUpdateFlag());
                apkDownInfo.setMd5Check(updateData.getFileMd5Check());
                apkDownInfo.setUpdateLog(updateData.getAppUpdateLog());
                apkDownInfo.setProdVersionName(updateData.getAppVersionName());
                apkDownInfo.setProdVersionCode(updateData.getAppVersionCode());
                LogUtils.log(apkDownInfo.toString());
                checkUpdate(apkDownInfo);
            }

        } catch (Exception e) {
            checkVersion();
            e.printStackTrace();
        }
    }

    /**
     * 下载任务
     */
    public void download(ApkDownInfo apkDownInfo) {
        // A null info returns before any state changes, so reDownload() with no stored info does
        // nothing.
        if (apkDownInfo == null) return;
        this.apkDownInfo = apkDownInfo;
        FileDownloader.setup(mContext);//顶层方法已经初始化 ,此处加入健壮性
        // A null local path falls back to the cache directory, e.g. version name 1.2.0 gives
        // cacheDir/update_1.2.0.apk; the path is static so the error callbacks can delete it.
        downloadUpdateApkFilePath = AppUtils.getAppLocalPath(apkDownInfo.getProdVersionName());
        if (downloadUpdateApkFilePath == null) {
            downloadUpdateApkFilePath = new File(mContext.getCacheDir(),
                    "update_" + apkDownInfo.getProdVersionName() + ".apk").getPath();
        }
        downloadTask = FileDownloader.getImpl()
                .create(apkDownInfo.getApkUrl())
                .setPath(downloadUpdateApkFilePath);
        String ua = "Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/"
                + "37.0.2062.120 Safari/537.36";
        // Accept-Encoding identity asks for an uncompressed body so byte counts match the file
        // itself, a fixed desktop User-Agent is sent, and FileDownloader retries the task up to 3
        // times.
        downloadTask.addHeader("Accept-Encoding", "identity")
                .addHeader("User-Agent",ua)
                .setListener(fileDownloadListener)
                .setAutoRetryTimes(3)
                .start();
    }

    /**
     * 取消下载任务
     */
    public void cancelTask() {
        // Clears the flag before pausing; pausing leads FileDownloader to call paused(), which
        // notifies download listeners, and a later download() creates a new task.
        isDownloading = false;
        if (downloadTask != null) {
            downloadTask.pause();
        }
    }

    /**
     * 检查校验更新
     */
    public void checkUpdate(ApkDownInfo apkDownInfo) {
        if (apkDownInfo == null) {
            return;
        }
        this.apkDownInfo = apkDownInfo;
        int localVersionCode = AppUtils.getVersionCode(mContext);
        // Request listeners hear every parsed reply before the version comparison, so they see it
        // even when no update follows.
        for (IRequestDataListener iRequestDataListener : getRequestDataListener()) {
            iRequestDataListener.requestComplete(apkDownInfo);
        }
        // An equal or newer local code means no update, e.g. local 12 against server 12; listeners
        // are told to hide and every listener list is cleared, which happens only on this branch.
        if (localVersionCode >= apkDownInfo.getProdVersionCode()) {
            checkVersion();
            clearAllListener();
            return;
        }
        final UpdateConfig updateConfig = getUpdateConfig();
        if (updateConfig == null) {
            checkVersion();
            return;
        }
        // The update is not offered unless external storage is mounted; the user gets a Toast and
        // the app continues via checkVersion().
        String sdState = Environment.getExternalStorageState();
        if (!sdState.equals(Environment.MEDIA_MOUNTED)) {
            LogUtils.log("sdk卡未加载");
            Toast.makeText(mContext, "检测手机内存卡是否挂载", Toast.LENGTH_LONG).show();
            checkVersion();
            return;
        }
        // With isShow() false nothing is displayed and checkVersion() is not called, so hiding is
        // left to the caller.
        if (updateConfig.isShow()) {
            showUpdateView(apkDownInfo, updateConfig);
        }
    }

    /**
     * 显示更新页面
     */
    public void showUpdateView(ApkDownInfo apkDownInfo, UpdateConfig mUpdateConfig) {
        //自定义 activity
        if (mUpdateConfig.getUiThemeType() == TypeConfig.UI_THEME_CUSTOM) {
            // A custom theme without an activity class hides listeners and then throws; when
            // reached from requestSuc() the surrounding catch takes it and calls checkVersion()
            // again.
            if (mUpdateConfig.getCustomActivityClass() == null) {
                checkVersion();
                throw new RuntimeException("配置异常 TypeConfig.UI_THEME_CUSTOM  " +
                        "请设置 setCustomActivityClass");
            }
            // Theme values other than the custom and default ones show nothing.
            Intent intent = new Intent(mContext, mUpdateConfig.getCustomActivityClass());
            // NEW_TASK is required because the activity is started from the Application context,
            // not from an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(DATA_INFO, apkDownInfo);
            mContext.startActivity(intent);
        } else if (mUpdateConfig.getUiThemeType() == TypeConfig.UI_THEME_WS) {
            //默认 activity
            WSUpdateActivity.launch(mContext, apkDownInfo);
        }

    }

    /**
     * 检查隐藏维护界面,继续app操作
     */
    public void checkVersion() {
        // Iterates over a copy, so a listener may unregister or clear the lists from hide()
        // without a ConcurrentModificationException.
        for (IActivityStateListener iCheckVersionListener : getShowActivityListener()) {
            iCheckVersionListener.hide();
        }
    }

    /**
     * The large-file variant reports sizes as long, so files above Integer.MAX_VALUE bytes do not
     * overflow the counts.
     */
    private FileDownloadListener fileDownloadListener = new FileDownloadLargeFileListener() {

        @Override
        protected void pending(BaseDownloadTask task, long soFarBytes, long totalBytes) {
            downloadStart();
            // A negative total means the size is unknown; the task is paused, which reaches
            // paused() and the listeners rather than error().
            if (totalBytes < 0) {
                downloadTask.pause();
            }
        }

        @Override
        protected void progress(BaseDownloadTask task, long soFarBytes, long totalBytes) {
            downloading(soFarBytes, totalBytes);
        }

        @Override
        protected void paused(BaseDownloadTask task, long soFarBytes, long totalBytes) {
            for (AppDownloadListener value : getAppDownloadListenerList()) {
                value.pause();
            }
        }

        @Override
        protected void completed(BaseDownloadTask task) {
            downloadComplete(task.getPath());
        }

        @Override protected void warn(BaseDownloadTask task) {
        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            // Removes both the target file and FileDownloader's temporary file so a retry starts
            // from zero instead of resuming a broken part.
            AppUtils.deleteFile(downloadUpdateApkFilePath);
            AppUtils.deleteFile(FileDownloadUtils.getTempPath(downloadUpdateApkFilePath));
            downloadError(e);
        }

    };

    /**
     * 文件开始下载
     */
    public void downloadStart() {
        LogUtils.log("文件开始下载");
        isDownloading = true;
        for (AppDownloadListener value : getAppDownloadListenerList()) {
            value.downloadStart();
        }
    }

    /**
     * 更新下载进度
     */
    public void downloading(long progress, long max) {
        isDownloading = true;
        // The percentage is only logged, e.g. 512 of 2048 bytes gives 25; listeners receive the
        // raw byte counts, and a negative result is clamped to 0.
        int progressPer = (int) ((progress * 100.0) / max);
        if (progressPer < 0) progressPer = 0;
        for (AppDownloadListener value : getAppDownloadListenerList()) {
            value.downloading(progress, max);
        }
        LogUtils.log("文件正在下载中，进度为" + progressPer + "%");
    }

    /**
     * 文件下载成功
     */
    public void downloadComplete(String downloadFilePath) {
        LogUtils.loge("下载完成" + downloadFilePath);
        isDownloading = false;
        // Listeners hear of completion before the MD5 check, so they are told even when the file
        // later fails verification.
        for (AppDownloadListener value : getAppDownloadListenerList()) {
            value.downloadComplete(downloadFilePath);
        }
        File downloadFile = new File(downloadFilePath);
        // Nothing is installed if the file is missing or init() stored no config.
        if (downloadFile.exists() && mUpdateConfig != null) {
            if (mUpdateConfig.isNeedFileMD5Check()) {
                try {
                    String localMD5 = Md5Utils.getFileMD5(downloadFile);
                    // The comparison is exact and case-sensitive, so the server must send the
                    // digest in the same letter case that Md5Utils produces; an empty local digest
                    // counts as a failure.
                    if (!TextUtils.isEmpty(localMD5) && localMD5.equals(apkDownInfo.getMd5Check())) {
                        for (MD5CheckListener value : getMd5CheckListenerList()) {
                            value.fileMd5CheckSuccess();
                        }
                        if (!isAutoDownloadBackground) {
                            AppUtils.installApkFile(mContext, downloadFile);
                        }
                        LogUtils.log("文件MD5校验成功");
                    } else {
                        // On failure the file stays on disk and is not installed; listeners get
                        // the expected and the computed digests.
                        for (MD5CheckListener value : getMd5CheckListenerList()) {
                            value.fileMd5CheckFail(apkDownInfo.getMd5Check(), localMD5);
                        }
                        LogUtils.log("文件MD5校验失败，originMD5：" + apkDownInfo.getMd5Check() + "  localMD5：" + localMD5);
                    }
                } catch (Exception e) {
                    // An exception while hashing or installing is only printed, with no listener
                    // call.
                    e.printStackTrace();
                }
            } else {
                if (!isAutoDownloadBackground) {
                    AppUtils.installApkFile(mContext, downloadFile);
                }
            }
        }
    }

    /**
     * 重新下载
     */
    public void reDownload() {

        // Restarts with the last ApkDownInfo stored by checkUpdate(ApkDownInfo) or download().
        for (AppDownloadListener value : getAppDownloadListenerList()) {
            value.reDownload();
        }
        download(apkDownInfo);
    }

    /**
     * 清理数据,清除下载库和所有文件
     */
    public void clearAllData() {
        // Clears FileDownloader's stored task records and then deletes the files under the app
        // root path.
        FileDownloader.getImpl().clearAllTaskData();
        File file = new File(AppUtils.getAppRootPath());
        AppUtils.delAllFile(file);
    }

    /**
     * 下载失败
     */
    private void downloadError(Throwable e) {
        // Listeners receive e.getMessage(), which may be null, and activity-state listeners are
        // told to hide so the app can continue.
        isDownloading = false;
        AppUtils.deleteFile(downloadUpdateApkFilePath);//删除损坏的文件
        for (AppDownloadListener value : getAppDownloadListenerList()) {
            value.downloadFail(e.getMessage());
        }
        checkVersion();
        LogUtils.log("文件下载出错，异常信息为：" + e.getMessage());
    }

    /**
     * 添加更多的回调监听,可多次添加
     */
    public AppUpdateApplication addAppDownloadListener(AppDownloadListener appDownloadListener) {
        // Null and already registered listeners, compared by equals, are ignored; returns this for
        // chaining, and the other add methods follow the same rule.
        if (appDownloadListener != null && !appDownloadListenerList.contains(appDownloadListener)) {
            appDownloadListenerList.add(appDownloadListener);
        }
        return this;
    }
    /**
     * 这里返回新list,防止其余地方调用時,出现异常
     */
    public static List<AppDownloadListener> getAppDownloadListenerList() {
        List<AppDownloadListener> temp = new ArrayList<>();
        temp.addAll(appDownloadListenerList);
        return temp;
    }

    /**
     * 添加更多的MD5校验回调监听,可多次添加
     */
    public AppUpdateApplication addMd5CheckListener(MD5CheckListener appDownloadListener) {
        if (appDownloadListener != null && !md5CheckListenerList.contains(appDownloadListener)) {
            md5CheckListenerList.add(appDownloadListener);
        }
        return this;
    }

    public AppUpdateApplication addActivityStateListener(IActivityStateListener appDownloadListener) {
        if (appDownloadListener != null && !mActivityStateListener.contains(appDownloadListener)) {
            mActivityStateListener.add(appDownloadListener);
        }
        return this;
    }

    public AppUpdateApplication addRequestDataListener(IRequestDataListener mRequestListener) {
        if (mRequestListener != null && !mRequestDataListener.contains(mRequestListener)) {
            mRequestDataListener.add(mRequestListener);
        }
        return this;
    }

    public static List<IRequestDataListener> getRequestDataListener() {
        List<IRequestDataListener> temp = new ArrayList<>();
        temp.addAll(mRequestDataListener);
        return temp;
    }

    public static List<IActivityStateListener> getShowActivityListener() {
        List<IActivityStateListener> temp = new ArrayList<>();
        temp.addAll(mActivityStateListener);
        return temp;
    }
    /**
     * 这里返回新list,防止其余地方调用時,出现异常
     */
    public static List<MD5CheckListener> getMd5CheckListenerList() {
        List<MD5CheckListener> temp = new ArrayList<>();
        temp.addAll(md5CheckListenerList);
        return temp;
    }

    public static UpdateConfig getUpdateConfig() {
        return mUpdateConfig;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * True from the first pending or progress callback until completion, error or cancelTask().
     */
    public static boolean isDownloading() {
        return isDownloading;
    }

    /**
     * 清理所有回调
     */
    public void clearAllListener() {
        // Called by checkUpdate(ApkDownInfo) when no update is needed; listeners must be
        // registered again before the next check.
        if (appDownloadListenerList != null) appDownloadListenerList.clear();
        if (md5CheckListenerList != null) md5CheckListenerList.clear();
        if (mRequestDataListener != null) mRequestDataListener.clear();
        if (mActivityStateListener != null) mActivityStateListener.clear();
    }
}
