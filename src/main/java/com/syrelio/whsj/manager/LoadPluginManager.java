/*
 * Copies plugin APKs into app-private storage, checks each by MD5 and reports success or failure
 * through a callback. loadPlugin first wipes stored records and plugin files when the host version
 * has risen. It then builds one record per required module id, taking the current stored record
 * first, then the fallback record, then the bundled asset. Each copy runs as a FutureTask on a
 * single-thread executor and is listed in taskList. A check task queued after them reads every
 * result, so it runs only after all copies have finished.
 */
package com.syrelio.whsj.manager;

import android.content.Context;
import android.os.Environment;

import com.google.gson.Gson;
import com.syrelio.whsj.bean.AppModuleResp;
import com.syrelio.whsj.bean.AppModuleRespEntity;
import com.pellatia.library.utils.AppConstant;
import com.pellatia.library.utils.DeviceInfo;
import com.pellatia.library.utils.LogUtil;
import com.pellatia.library.utils.Md5;
import com.pellatia.library.utils.SharedPreferencesUtils;
import com.pellatia.library.utils.StringUtils;
import com.pellatia.library.utils.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

public class LoadPluginManager {

    private static final String TAG = "LoadPluginManager";

    // app插件存放的路径

    //插件本地存放路径(private file)
    private static final String WS_DRIVER_PLUGIN_LOCAL_PATH = "/plugin/";
    //插件下载路径（外部存储）
    private static final String WS_DRIVER_PLUGIN_DOWNLOAD_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WS_APK" + "/plugin/";
    //插件备份路径（back_assets_plugin）
    private static final String WS_DRIVER_PLUGIN_BACK_ASSETSPATH = "/back_assets_plugin/";

    //新版本模块id
    private String[] moduleIdArray = AppConstant.MODULE_ID_ARRAY;
    //已加载的插件
    private ArrayList<String> loadPlugin = new ArrayList<>();

    //assets文件到私有文件复制最大次数
    public final static int LOAD_PLUGIN_MAX_TIMES = 3;
    //copy文件类型，assets文件
    public final static int COPY_FILE_TYPE_ASSETS = 1;
    //copy文件类型，files file
    public final static int COPY_FILE_TYPE_FILES = 2;
    // 插件版本类型，只有Assets文件
    public final static int LOAD_PLUGIN_TYPE_ASSETS = 0;
    // 插件版本类型，插件版本回退
    public final static int LOAD_PLUGIN_TYPE_BACK_VERSION = 1;
    // 插件版本类型，最新版本
    public final static int LOAD_PLUGIN_TYPE_NEWEST_VERSION = 2;

    /**
     * @return true：全部加载成功
     */
    private boolean checkLoadedPlugin() {
        // Returns false at the first id in moduleIdArray that is not in loadPlugin, and true only
        // when all are present; an empty id array gives true.
        boolean result = false;
        for (String moduleId : moduleIdArray) {
            if (!loadPlugin.contains(moduleId)) {
                return result;
            }
        }
        result = true;
        return result;
    }


    /**
     * moduleMD5Array[i] is the expected asset MD5 for moduleIdArray[i], so both arrays must match
     * in order, and this one must be at least as long.
     */
    private String[] moduleMD5Array = new String[]{
            PluginParameter.MODULE_MD5_ACCOUNT_201000,
            PluginParameter.MODULE_MD5_FEATURE_201001,
            PluginParameter.MODULE_MD5_ORDER_201002,
            PluginParameter.MODULE_MD5_CARLIFE_201003

    };

    private static LoadPluginManager instance;
    /**
     * Set by checkLoadPluginVersion and passed unchanged to every callback.
     */
    private int loadPluginVersion = 0;//插件版本类型：0 assets，1 回退版本，2 最新版本

    private LoadPluginManager() {

    }

    public static LoadPluginManager getInstance() {
        // The second null check inside the lock stops two threads that both saw null from each
        // creating an instance.
        if (instance == null) {
            synchronized (LoadPluginManager.class) {
                if (instance == null) {
                    instance = new LoadPluginManager();
                }
            }
        }
        return instance;
    }


    /**
     * @param context
     * @param callBack
     */
    public void loadPlugin(Context context, LoadPluginCallBack callBack) {
        // The host check runs first, so records and files it clears are not read by the version
        // selection that follows.
        checkHostVersion(context);
        //本地记录的插件信息
        AppModuleResp appModuleResp = checkLoadPluginVersion();
        LogUtil.i(TAG, "loadPluginVersion: " + loadPluginVersion);
        LogUtil.i(TAG, "loadPluginData: " + appModuleResp);
        //加载插件
        loadNewestVersionFile(context, callBack, appModuleResp);

    }

    /**
     * app升级删除旧的插件文件,包含记录插件文件的文件
     *
     * @param context
     */
    private void checkHostVersion(Context context) {
        LogUtil.i("LoadPluginManager", "-------------startcheckHostVersion-------------");
        int version = SharedPreferencesUtils.getPersistenceInt("flag_host_version");
        // Nothing is deleted unless a positive host version was saved earlier. For example, stored
        // 12 and current 13 clears both records and deletes files/plugin and the external download
        // directory. Stored 13 and current 13 keeps everything.
        if (version > 0) {
            if (DeviceInfo.version > version) {
                LogUtil.i("LoadPluginManager", "checkHostVersion：" + "deletePlugin ");
                SharedPreferencesUtils.savePersistence("flag_plugin_version_current", "");
                SharedPreferencesUtils.savePersistence("flag_plugin_version_old", "");
                //删除本地插件数据
                String filesDir = context.getFilesDir().toString() + WS_DRIVER_PLUGIN_LOCAL_PATH;
                File filesFile = new File(filesDir);
                File downloadFile = new File(WS_DRIVER_PLUGIN_DOWNLOAD_PATH);
                deleteFile(filesFile);
                deleteFile(downloadFile);
            }
        }
        // The current host version is saved on every call, so a later launch compares against it.
        SharedPreferencesUtils.savePersistence("flag_host_version", DeviceInfo.version);
        LogUtil.i("LoadPluginManager", "SPHostVersion: " + version);
        LogUtil.i("LoadPluginManager", "DeviceInfoHostVersion: " + DeviceInfo.version);
        LogUtil.i("LoadPluginManager", "-------------endcheckHostVersion-------------");
    }

    /**
     * 选择的插件地址，回退的或最新的
     *
     * @return
     */
    private AppModuleResp checkLoadPluginVersion() {
        //本地插件地址，当前版本
        String loadPluginLocalNewest = SharedPreferencesUtils.getPersistenceString
                ("flag_plugin_version_current");
        AppModuleResp appModuleRespCurrent = null;
        try {
            // A parse failure is caught and leaves the record null, and the method falls through
            // to the next source.
            appModuleRespCurrent = new Gson().fromJson(loadPluginLocalNewest, AppModuleResp.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //本地插件地址，回退版本
        String loadPluginLocalBack = SharedPreferencesUtils.getPersistenceString
                ("flag_plugin_version_old");
        AppModuleResp appModuleRespOld = null;
        try {
            appModuleRespOld = new Gson().fromJson(loadPluginLocalBack, AppModuleResp.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The type is chosen from which whole record exists, not per module. If the current record
        // parses but lacks a module, the type is still 2, even though that module comes from the
        // old record or assets.
        if (appModuleRespCurrent != null) {//有当前版本记录
            loadPluginVersion = LOAD_PLUGIN_TYPE_NEWEST_VERSION;
        } else if (appModuleRespOld != null) {//有回退版本记录
            loadPluginVersion = LOAD_PLUGIN_TYPE_BACK_VERSION;
        } else {
            loadPluginVersion = LOAD_PLUGIN_TYPE_ASSETS;
        }
        //最终使用的插件地址
        return completeOtherPlugin(appModuleRespCurrent, appModuleRespOld);
    }

    /**
     * 补全当前版本插件显示信息
     * 如果插件没有下载过或下载失败，使用assets文件的md5
     *
     * @param appModuleRespCurrent 当前版本本地的信息
     * @param appModuleRespOld     回退版本本地的信息
     * @return
     */
    private AppModuleResp completeOtherPlugin(AppModuleResp appModuleRespCurrent, AppModuleResp appModuleRespOld) {
        AppModuleResp appModuleRespResult = new AppModuleResp();
        appModuleRespResult.setModuleVersionVos(new ArrayList<AppModuleRespEntity>());
        //如果本地的插件没有存储信息，给空
        if (appModuleRespCurrent == null) {
            appModuleRespCurrent = new AppModuleResp();
            appModuleRespCurrent.setModuleVersionVos(new ArrayList<AppModuleRespEntity>());
        }
        if (appModuleRespOld == null) {
            appModuleRespOld = new AppModuleResp();
            appModuleRespOld.setModuleVersionVos(new ArrayList<AppModuleRespEntity>());
        }
        //查询当前版本中记录的插件信息中是否有固定需要的插件信息
        for (int i = 0; i < moduleIdArray.length; i++) {
            boolean needContinue = false;
            for (AppModuleRespEntity appModuleRespEntity : appModuleRespCurrent.getModuleVersionVos()) {
                // Every matching entry is added, so duplicate ids in one record produce duplicate
                // entries and duplicate copy tasks.
                if (appModuleRespEntity.getModuleId().equals(moduleIdArray[i])) {
                    appModuleRespResult.getModuleVersionVos().add(appModuleRespEntity);
                    needContinue = true;
                }
            }
            if (needContinue) {
                continue;
            }
            //查询回退版本中记录的插件信息中是否有固定需要的插件信息
            for (AppModuleRespEntity appModuleRespEntity : appModuleRespOld.getModuleVersionVos()) {
                if (appModuleRespEntity.getModuleId().equals(moduleIdArray[i])) {
                    appModuleRespResult.getModuleVersionVos().add(appModuleRespEntity);
                    needContinue = true;
                }
            }
            if (needContinue) {
                continue;
            }
            //当前版本、回退版本信息都没有，默认assets插件信息
            AppModuleRespEntity appModuleRespEntity = new AppModuleRespEntity();
            appModuleRespEntity.setModuleId(moduleIdArray[i]);
            appModuleRespEntity.setModuleVersionNum(0);
            appModuleRespEntity.setApkMD5(moduleMD5Array[i]);
            appModuleRespResult.getModuleVersionVos().add(appModuleRespEntity);
        }

        return appModuleRespResult;
    }

    /**
     * @param context
     */
    private void loadNewestVersionFile(Context context, LoadPluginCallBack callBack
            , AppModuleResp appModuleResp) {
        //  创建files/plugin目录
        String filesDir = context.getFilesDir().toString() + WS_DRIVER_PLUGIN_LOCAL_PATH;
        LogUtil.i("filesDir = " + filesDir);
        File packageFile = new File(filesDir);
        // Creates the private plugin directory before any copy task tries to create files inside
        // it.
        if (!packageFile.exists()) {
            packageFile.mkdirs();
        }
        //循环调用每一个插件信息
        for (AppModuleRespEntity appModuleRespEntity : appModuleResp.getModuleVersionVos()) {
            // For module m, version 0 copies asset "m.apk" to files/plugin/m.apk. Version 5 copies
            // WS_APK/plugin/m_5.apk from external storage to files/plugin/m_5.apk.
            if (appModuleRespEntity.getModuleVersionNum() == 0) {//assets文件插件信息
                //  files目录下的本地私有文件
                File file = new File(filesDir + appModuleRespEntity.getModuleId() +
                        ".apk");
                //  copy文件到私有文件
                copyApkFromAssets(context, file.getName(), file.getPath()
                        , appModuleRespEntity.getApkMD5());
            } else {//下载过的文件
                //文件名
                String downLoadApkName = appModuleRespEntity.getModuleId() +
                        "_" +
                        appModuleRespEntity.getModuleVersionNum() + ".apk";
                //下载文件地址
                String downLoadApkPath = WS_DRIVER_PLUGIN_DOWNLOAD_PATH + downLoadApkName;
                //记录文件地址
                String localPluginPath = filesDir + downLoadApkName;
                //copy文件到私有目录
                copyApkFromDownloadFile(context, downLoadApkPath, localPluginPath
                        , appModuleRespEntity.getApkMD5());
            }
            loadPlugin.add(appModuleRespEntity.getModuleId());
        }
        //开始检查插件加载是否成功
        startCheckPluginTask(callBack);

    }

    /**
     * 开始检查插件是否全部加载成功
     */
    private void startCheckPluginTask(final LoadPluginCallBack callBack) {
        // Because the executor has one thread and this task is queued after every copy task, each
        // get() below returns without waiting on unfinished work. The callback runs on that
        // executor thread.
        fixedThreadPool.execute(new Runnable() {
            @Override
            public void run() {

                try {
                    LogUtil.i(TAG, "taskList = " + taskList.size());
                    for (FutureTask<Boolean> futureTask : taskList) {
                        LogUtil.i(TAG, "futureTask.get() = " + String.valueOf(futureTask.get()));
                        // Stops at the first failed copy and reports failure with the current
                        // type, without reading the remaining results.
                        if (!futureTask.get()) {
                            //插件加载失败
                            callBack.fail(loadPluginVersion);
                            return;
                        }
                    }
                    //检查插件是否加载完毕
                    if (checkLoadedPlugin()) {
                        LogUtil.i(TAG, "---------load all plugin success---------");
                        callBack.success(loadPluginVersion);
                        return;
                    } else {
                        callBack.fail(loadPluginVersion);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.e("LoadPluginManager---loadPlugin()", e.getMessage());
                    callBack.fail(loadPluginVersion);
                    return;
                } finally {
                    //每次加载完成清除任务列表
                    taskList.clear();

                }
            }
        });
    }

    /**
     * A single thread runs the copy tasks one after another in the order they were submitted.
     */
    ExecutorService fixedThreadPool = Executors.newSingleThreadExecutor();
    List<FutureTask<Boolean>> taskList = new ArrayList<>();


    /**
     * 从assets文件拷贝出来
     *
     * @param context
     * @param assetsFileName
     * @param localFilePath
     */
    public void copyApkFromAssets(final Context context, final String assetsFileName,
                                  final String localFilePath, final String moduleMD5) {
        // The task result is true only when one of the attempts produced a verified file; an
        // exception ends the attempts with false.
        final FutureTask<Boolean> futureTask = new FutureTask<>(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                try {
                    LogUtil.i(TAG, "start copyApkFromAssets: " + assetsFileName);
                    for (int i = 0; i < LOAD_PLUGIN_MAX_TIMES; i++) {
                        boolean result = false;
                        if (copyFileAndLoadPlugin(context, assetsFileName, localFilePath,
                                COPY_FILE_TYPE_ASSETS, moduleMD5)) {
                            result = true;
                            return result;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }
        });
        // Listed before being executed, so the check task queued later always sees it.
        taskList.add(futureTask);
        fixedThreadPool.execute(futureTask);
    }


    /**
     * 从下载目录下拷贝文件
     *
     * @param context
     * @param downloadFilePath
     * @param localFilePath
     */
    public void copyApkFromDownloadFile(final Context context, final String downloadFilePath,
                                        final String localFilePath, final String moduleMD5) {
        final FutureTask<Boolean> futureTask = new FutureTask<>(new Callable<Boolean>() {
            boolean result = false;

            @Override
            public Boolean call() throws Exception {
                try {
                    LogUtil.i(TAG, "start copyApkFromDownloadFile: " + downloadFilePath);
                    for (int i = 0; i < LOAD_PLUGIN_MAX_TIMES; i++) {
                        if (copyFileAndLoadPlugin(context, downloadFilePath, localFilePath,
                                COPY_FILE_TYPE_FILES, moduleMD5)) {
                            result = true;
                            return result;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }
        });
        taskList.add(futureTask);
        fixedThreadPool.execute(futureTask);
    }


    /**
     * 从assets文件或下载目录中获取文件，保存到私有文件中，修改勿改动！！！
     *
     * @param context
     * @param downloadFilePath 下载文件
     * @param localFilePath    存储地址
     * @param type             区分获取assets文件还是下载目录文件
     * @return
     */
    private boolean copyFileAndLoadPlugin(Context context, String downloadFilePath,
                                          String localFilePath, int type, String moduleMD5) {
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            // An asset name is opened relative to the assets root, and a download path is opened
            // as an absolute file. The source is opened before the local check, so a missing
            // source fails the attempt even if a matching copy already exists.
            if (type == COPY_FILE_TYPE_ASSETS) {
                is = context.getAssets().open(downloadFilePath);
            } else {
                is = new FileInputStream(new File(downloadFilePath));
            }
            File file = new File(localFilePath);
            // An existing file whose MD5 matches, ignoring case, is reused without copying. A
            // mismatching file is deleted and then rewritten.
            if (file.exists()) {
                //目录下存有文件
                String localPluginMD5 = Md5.getMd5ByFile(file);
                LogUtil.i(TAG, "localPluginMD5:" + localPluginMD5);
                LogUtil.i(TAG, "checkMD5:" + moduleMD5);
                if (!StringUtils.isEmpty(localPluginMD5) && localPluginMD5.toUpperCase()
                        .equals(moduleMD5.toUpperCase())) {
                    is.close();
                    return true;
                } else {
                    file.delete();
                }
            }
            file.createNewFile();
            fos = new FileOutputStream(file);
            byte[] temp = new byte[1024];
            int i = 0;
            // Copies in 1024-byte chunks until read returns -1 at end of stream.
            while ((i = is.read(temp)) > 0) {
                fos.write(temp, 0, i);
            }
            fos.close();
            is.close();
            if (file.exists()) {
                String copiedPluginMD5 = Md5.getMd5ByFile(file);
                LogUtil.i(TAG, "copiedPluginMD5:" + copiedPluginMD5);
                // The copy is checked against the expected MD5 ignoring case. A mismatch deletes
                // the file and returns false, which lets the caller retry.
                if (!StringUtils.isEmpty(copiedPluginMD5) && moduleMD5 != null
                        && copiedPluginMD5.toUpperCase().equals(moduleMD5.toUpperCase())) {
                    return true;
                }
                file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closes streams left open when an exception skipped the explicit close calls above.
            Utils.closeQuietly(is);
            Utils.closeQuietly(fos);
        }
        return false;
    }

    /**
     * 删除文件
     *
     * @param file
     */
    private void deleteFile(File file) {
        // Recursively deletes children first, then the directory itself. A path that does not
        // exist is left alone.
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            for (int i = 0; files != null && i < files.length; i++) {
                File f = files[i];
                deleteFile(f);
            }
            file.delete();//如要保留文件夹，只删除文件，请注释这行
        } else if (file.exists()) {
            file.delete();
        }
    }

    /**
     * 加载插件回调
     */
    public interface LoadPluginCallBack {
        /**
         * The argument is the loadPluginVersion value: 0 for assets, 1 for the fallback record, 2
         * for the current record.
         */
        void success(int type);

        void fail(int type);

    }
}
