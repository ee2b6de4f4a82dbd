/*
 * Downloads a set of plugin APKs into a fixed folder on external storage, checks each against its
 * MD5, and saves the set as the current plugin version once every file matches. downloadPlugin
 * resets the attempt counter and calls downloadAllPlugin. That queues one FutureTask per module on
 * a single-thread executor, then a check task behind them. Because the executor runs tasks in
 * queue order, the check task reads results that are already final. If any result is false, the
 * whole set is queued again, for at most three rounds. isDownloadingPlugin turns away new requests
 * while a round is in progress.
 */
package com.pellatia.lanbedor.order.manager;

import android.os.Environment;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.pellatia.library.utils.LogUtil;
import com.pellatia.library.utils.Md5;
import com.pellatia.library.utils.SharedPreferencesUtils;
import com.pellatia.lanbedor.order.bean.req.AppModuleResp;
import com.pellatia.lanbedor.order.bean.req.AppModuleRespEntity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

/**
 * Description 订单模块插件下载的封装工具类
 */
public class OrderPluginDownloadManager {

    private static final String TAG = "OrderPluginDownloadManager";

    private static OrderPluginDownloadManager instance;

    public static OrderPluginDownloadManager getInstance() {

        if (instance == null) {

            synchronized (OrderPluginDownloadManager.class) {
                if (instance == null)
                    instance = new OrderPluginDownloadManager();
            }
        }
        return instance;
    }

    /**
     * 插件下载失败，需重新尝试的次数
     */
    private static final int DOWNLOAD_MAX_TIMES = 3;
    /**
     * Rounds started since the last downloadPlugin call; compared with DOWNLOAD_MAX_TIMES to stop
     * retrying.
     */
    private int downloadTimes = 0;

    /**
     * 插件download路径
     */
    private final static String WS_DRIVER_PLUGIN_DOWNLOAD_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WS_APK/plugin/";

    /**
     * 标识插件是否正在下载中
     */
    private boolean isDownloadingPlugin = false;

    /**
     * One worker thread, so download tasks and the check task run one after another in the order
     * they were queued.
     */
    ExecutorService fixedThreadPool = Executors.newSingleThreadExecutor();
    /**
     * FutureTasks of the current round, added by downloadApk and emptied by the check task after
     * it reads every result.
     */
    List<FutureTask<Boolean>> taskList = new ArrayList<>();

    /**
     * 下载插件
     */
    public void downloadPlugin(AppModuleResp appModuleResp) {
        // A null response, or a round already in progress, makes the call a no-op.
        if (isDownloadingPlugin || appModuleResp == null) return;
        downloadTimes = 0; //重置下载插件次数
        isDownloadingPlugin = true;
        File downloadDir = new File(WS_DRIVER_PLUGIN_DOWNLOAD_PATH);
        if (!downloadDir.exists()) {
            // Creates the folder and any missing parents; if that fails, opening each output file
            // fails and the round reports failure.
            downloadDir.mkdirs();
        }
        downloadAllPlugin(appModuleResp);
    }

    /**
     * 下载所有待下载的插件
     */
    private void downloadAllPlugin(final AppModuleResp appModuleResp) {
        // Incremented before queuing, so the first round sets it to 1 and the check after the
        // third round stops retrying.
        ++downloadTimes;
        ArrayList<AppModuleRespEntity> moduleVersion = appModuleResp.getModuleVersionVos();
        // Every module gets a task, including files already on disk; their tasks only verify the
        // MD5 and return true.
        for (AppModuleRespEntity appModuleRespEntity : moduleVersion) {
            downloadApk(appModuleRespEntity);
        }
        // Queued after the download tasks, so on the single thread it runs only once they have all
        // finished.
        startCheckPluginTask(appModuleResp);
    }

    private void startCheckPluginTask(final AppModuleResp appModuleResp){
        fixedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                // A single false result, or any exception from get, marks the round failed; an
                // exception also skips the results not yet read.
                boolean isAllDownload = true;
                try {
                    for(FutureTask<Boolean> futureTask : taskList){
                        LogUtil.i(TAG, "futureTask.get() = " + futureTask.get());
                        if(!futureTask.get()){
                            isAllDownload = false;
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    LogUtil.e("OrderPluginDownloadManager---loadPlugin()",e.getMessage());
                    isAllDownload = false;
                }
                // Emptied before any retry so the next round's list holds only its own tasks.
                taskList.clear();
                if(isAllDownload){
                    isDownloadingPlugin = false;
                    saveModuleResp(appModuleResp);
                } else {
                    // The retry queues the next round behind this task on the same thread. After a
                    // failed round 2, downloadTimes is 2 and round 3 runs; after a failed round 3
                    // the flag is cleared and nothing more is queued.
                    if(downloadTimes < DOWNLOAD_MAX_TIMES){
                        downloadAllPlugin(appModuleResp);
                    }else{
                        isDownloadingPlugin = false;
                    }
                }
            }
        });
    }

    /**
     * 保存全局缓存
     */
    private void saveModuleResp(final AppModuleResp appModuleResp) {
        // Before the current record is replaced, it is copied to the old key if it parses to a
        // non-null object, so one earlier version is kept; a parse error only skips that copy.
        final String appModuleRespJson = SharedPreferencesUtils.getPersistenceString("flag_plugin_version_current");
        try {
            AppModuleResp newestData = new Gson().fromJson(appModuleRespJson, AppModuleResp.class);
            if (newestData != null) {
                SharedPreferencesUtils.savePersistence("flag_plugin_version_old", appModuleRespJson);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        SharedPreferencesUtils.savePersistence("flag_plugin_version_current", new Gson().toJson(appModuleResp));
    }


    private void downloadApk(final AppModuleRespEntity appModuleResp) {
        LogUtil.w(TAG, "司机下载apk=================>" + appModuleResp.getDownloadPath());
        final FutureTask<Boolean> futureTask = new FutureTask<>(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                String downloadPath = appModuleResp.getDownloadPath();
                String filename = WS_DRIVER_PLUGIN_DOWNLOAD_PATH + appModuleResp.getModuleId() + "_" + appModuleResp.getModuleVersionNum() + ".apk";
                // The canonical-path test rejects a module id or version that would put the file
                // outside the plugin folder, such as one containing "../"; that task returns false
                // and the round fails.
                if (!isInsidePluginDir(new File(filename))) {
                    LogUtil.e(TAG, "plugin file outside download dir:" + filename);
                    return false;
                }
                //判断apk文件是否已经存在,如果存在并且md5也没变的话,就不用下载了
                if (!checkLocalPlugin(filename, appModuleResp.getApkMD5())) {
                    File pluginFile = new File(filename);
                    // A file with a wrong MD5 is deleted so the download starts from an empty
                    // file.
                    if (pluginFile.exists()) {
                        LogUtil.i(TAG, "pluginFile delete:" + pluginFile.getName());
                        pluginFile.delete();
                    }
                    boolean success = OrderOkhttpDownloadManager.getInstance().download(downloadPath, filename);
                    // Success needs both a finished download and a matching MD5 for the saved
                    // file.
                    return success && checkLocalPlugin(filename, appModuleResp.getApkMD5());
                }
                return true;
            }
        });
        taskList.add(futureTask);
        fixedThreadPool.execute(futureTask);
    }

    /**
     * The separator appended to the base keeps a sibling such as ".../WS_APK/plugin2/x.apk" from
     * passing the prefix test; getCanonicalPath can throw IOException, which fails the task's get
     * and so the round.
     */
    private static boolean isInsidePluginDir(File file) throws IOException {
        String base = new File(WS_DRIVER_PLUGIN_DOWNLOAD_PATH).getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(base);
    }

    /**
     * 检查本地已经存在插件，主要用于判断是否下载完成
     */
    private boolean checkLocalPlugin(String pluginJczjPath,String downloadPluginMD5) {
        File pluginJczjFile = new File(pluginJczjPath);
        if (pluginJczjFile.exists()) {
            String localPluginJczjMD5 = Md5.getMd5ByFile(pluginJczjFile);
            LogUtil.i(TAG, "localPluginMD5:" + localPluginJczjMD5);
            LogUtil.i(TAG, "downloadPluginMD5:" + downloadPluginMD5);
            // 校验文件md5
            if (!TextUtils.isEmpty(localPluginJczjMD5) && TextUtils.equals(localPluginJczjMD5.toLowerCase(), downloadPluginMD5.toLowerCase())) {
                return true;
            }

        }
        return false;
    }

    /**
     * Uses the same file-name rule as downloadApk and stops at the first missing or mismatched
     * file; an empty module list gives true.
     */
    private boolean checkAllLocalPlugins(AppModuleResp appModuleResp) {
        ArrayList<AppModuleRespEntity> moduleVersion = appModuleResp.getModuleVersionVos();
        for (AppModuleRespEntity appModuleRespEntity : moduleVersion) {
            String filename = WS_DRIVER_PLUGIN_DOWNLOAD_PATH + appModuleRespEntity.getModuleId() + "_" + appModuleRespEntity.getModuleVersionNum() + ".apk";
            boolean success = checkLocalPlugin(filename,appModuleRespEntity.getApkMD5());
            if(!success){
                return false;
            }
        }
        return true;
    }

    /**
     * Makes the check task's decision from the files on disk alone: if all match, it stores the
     * set as current without copying the old record; otherwise it starts another round while
     * attempts remain.
     */
    private void checkDownloadState(AppModuleResp appModuleResp) {

        if(checkAllLocalPlugins(appModuleResp)){
            //下载完成
            isDownloadingPlugin = false;
            SharedPreferencesUtils.savePersistence("flag_plugin_version_current", new Gson().toJson(appModuleResp));
        }else{
            if (downloadTimes < DOWNLOAD_MAX_TIMES) {
                downloadAllPlugin(appModuleResp);
            } else {
                //下载结束
                isDownloadingPlugin = false;
            }
        }
    }

}
