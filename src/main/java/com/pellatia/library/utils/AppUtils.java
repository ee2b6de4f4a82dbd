/*
 * Keeps state for the whole process and starts up the library. init stores the Application as a
 * static context, sets up preferences, activity tracking, the MQTT and TTS singletons, device info
 * and map data, and registers network and GPS receivers. The lifecycle callbacks keep
 * activityStack and isAppForeground current, and checkExistHomeActivity, killApp and restartApp
 * read the stack. init must run before getAppContext is used: TTSController.init and
 * MyPlayer.start read that context.
 */
package com.pellatia.library.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Process;
import android.os.StrictMode;

import com.pellatia.library.broadcast.GPSChangeReceiver;
import com.pellatia.library.broadcast.NetWorkReceiver;
import com.pellatia.library.interf.BaseLocationListener;
import com.pellatia.library.mqtt.MQTTService;
import com.pellatia.library.tts.TTSController;
import com.pellatia.library.utils.enums.MapEnum;

import java.util.Stack;

public class AppUtils {

    ///////////////////////////////////// App包名 ///////////////////////////////////////////////////////////

    /**
     * App外包的包名
     */
    public static String PACKAGE_NAME = AppConstant.PACKAGE_NAME_HOST;
    ///////////////////////////////////// App相关 ///////////////////////////////////////////////////////////

    /**
     * 保存应用的全局变量
     */
    private static Application mApplication;
    /**
     * Holds the same Application object as mApplication. It stays null until init runs, so
     * getAppContext returns null before then.
     */
    private static Context mContext;
    /**
     * Set true when any activity resumes and false when any pauses. When switching between two of
     * this app's activities, the pause comes before the next resume, so the flag is briefly false.
     */
    public static boolean isAppForeground = false;
    /**
     * 存放Activity 的栈
     */
    private Stack<Activity> activityStack;
    private static AppUtils instance = null;

    private AppUtils() {
        activityStack = new Stack<>();
    }

    /**
     * The outer check skips the lock once the instance exists. The inner check stops two threads
     * that both saw null from creating two instances.
     */
    public static AppUtils getInstance() {
        if (instance == null) {
            synchronized (AppUtils.class) {
                if (instance == null) {
                    instance = new AppUtils();
                }
            }
        }
        return instance;
    }

    public void init(Application application, boolean isDebug) {

        // Stored first because the calls below, such as TTSController.init, read it through
        // getAppContext. With the default PACKAGE_NAME, the preferences file is named
        // com.pellatia.lanbedor.driver.data.
        mApplication = application;
        mContext = application;
        SharedPreferencesUtils.init(mContext, PACKAGE_NAME + ".driver.data");
        initActivityLife(application);
        MQTTService.getInstance().initContext(application);

        // 语音初始化
        TTSController.getInstance().init();

        DeviceInfo.initDevice(application, isDebug);
        MapEnum.initMap();
        // In debug builds, a leaked SQLite database or cursor is logged and then the process is
        // killed by penaltyDeath.
        if (isDebug) {
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                    .detectLeakedSqlLiteObjects()//探测SQLite数据库操作
                    .penaltyLog()//打印logcat
                    .penaltyDeath()
                    .build());
        }
        // 广播
        NetWorkReceiver mNetworkReceiver;
        IntentFilter filter = new IntentFilter();
        // NetWorkReceiver gets both this custom action and the system connectivity change.
        filter.addAction("com.xilada.xldutils.net.conn.CONNECTIVITY_CHANGE");
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        mNetworkReceiver = new NetWorkReceiver();
        // Registering on the application context ties both receivers to the process, not to an
        // activity. A second init call registers a second receiver of each kind.
        mContext.registerReceiver(mNetworkReceiver, filter);

        GPSChangeReceiver mReceiver;
        IntentFilter gpsFilter = new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION);
        mReceiver = new GPSChangeReceiver();
        mContext.registerReceiver(mReceiver, gpsFilter);
    }

    public void getSingleLocation(Context context,int coordinateType,BaseLocationListener baseLocationListener){
    }

    public static Context getAppContext() {
        return mContext;
    }

    /**
     * 获取Application 对象
     *
     * @return
     */
    public static Application getApplication() {
        return mApplication;
    }

    public static String getDebugApkTime() {
        return "2021/07/23 15:45:43";
    }

    /**
     * Returns the live stack, so changes made by callers affect the tracking that the lifecycle
     * callbacks and checkExistHomeActivity rely on.
     */
    public Stack<Activity> getActivityStack() {
        return activityStack;
    }

    public void initActivityLife(Application application) {
        // Activities are pushed when created and removed when destroyed, so the stack holds every
        // created and not yet destroyed activity in creation order. Calling this twice would add
        // each activity twice.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                LogUtil.i("**Created " + activity.getClass().getSimpleName());
                activityStack.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                LogUtil.i("**Started " + activity.getClass().getSimpleName());
            }

            @Override
            public void onActivityResumed(Activity activity) {
                LogUtil.i("**Resumed " + activity.getClass().getSimpleName());
                isAppForeground = true;
            }

            @Override
            public void onActivityPaused(Activity activity) {
                LogUtil.i("**Paused " + activity.getClass().getSimpleName());
                isAppForeground = false;
            }

            @Override
            public void onActivityStopped(Activity activity) {
                LogUtil.i("**Stopped " + activity.getClass().getSimpleName());
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                LogUtil.i("**Destroyed " + activity.getClass().getSimpleName());
                activityStack.remove(activity);
                LogUtil.i("**activityStack.size = " + activityStack.size());
            }
        });
        LogUtil.i("**DaemonEnv");
    }


    public void checkExistHomeActivity() {

        boolean exit = false;

        for(Activity activity:activityStack){

            // This is a substring match on the simple name: OrderHomeActivity matches, and so does
            // any other class whose name contains HomeActivity.
            if(activity.getClass().getSimpleName().contains("HomeActivity")){
                exit = true;
                break;
            }
        }

        // An empty stack also leads here, so the app restarts when no activity is being tracked.
        if(!exit){

            restartApp();
        }
    }

    public void killApp() {
        try {
            // Each tracked activity is finished before the process is killed. Any exception is
            // only printed, so the kill is skipped if a finish call throws.
            for (Activity activity : activityStack) {
                activity.finish();
            }
            Process.killProcess(Process.myPid());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void restartApp() {
        try {
            Intent intent = new Intent();
            intent.setClassName(AppUtils.getAppContext(), "com.syrelio.whsj.SplashActivity");
            // NEW_TASK is needed because the activity is started from the application context and
            // not from an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
            // The start request is issued first, then killApp finishes the tracked activities and
            // ends this process.
            killApp();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
