package com.syrelio.whsj;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.support.multidex.MultiDex;

import com.pellatia.library.utils.AppUtils;
import com.pellatia.library.utils.sensors.SensorsDataHelper;
import com.syrelio.whsj.daemon.DaemonEnv;

/**
 * The host application: sets up the shared library and the keep-alive service before any
 * activity exists.
 */
public class DriverApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        boolean isDebug = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        AppUtils.getInstance().init(this, isDebug);
        DaemonEnv.initialize(this, ForegroundService.class, DaemonEnv.DEFAULT_WAKE_UP_INTERVAL);
        SensorsDataHelper.getInstance().initSensorsDataAPI(this, isDebug);
    }
}
