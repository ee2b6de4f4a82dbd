/*
 * Application subclass that installs MultiDex as the base context attaches and publishes itself in
 * a static field once created. When initX5 is called through the FeatureInterface contract, it
 * starts the QbSdk X5 web engine setup with a callback that only logs the outcome.
 */
package com.pellatia.lanbedor.feature;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.tencent.smtt.sdk.QbSdk;
import com.pellatia.library.appinterface.FeatureInterface;
import com.pellatia.library.utils.LogUtil;

public class FeatureApplication extends Application implements FeatureInterface {

    /**
     * Null until onCreate runs; after that it holds the single Application instance for static
     * access.
     */
    public static FeatureApplication featureApplication;

    @Override
    public void onCreate() {
        super.onCreate();

        featureApplication = this;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // This runs before onCreate, so classes in secondary dex files can be loaded by the time
        // any other app code executes.
        MultiDex.install(base);
    }

    @Override
    public void initX5() {
        LogUtil.i("X5", "============initX5===============start============");
        // Allows the SDK to fetch its core over mobile data; it must be set before
        // initX5Environment starts.
        QbSdk.setDownloadWithoutWifi(true);


        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean arg0) {
                // x5內核初始化完成的回调，为true表示x5内核加载成功，否则表示x5内核加载失败，会自动切换到系统内核。
                LogUtil.i("X5", "============initX5===============onViewInitFinished============" + arg0);
                Log.d("app", "x5內核初始化完成的回调 onViewInitFinished is " + arg0);
            }

            @Override
            public void onCoreInitFinished() {
                LogUtil.i("X5", "============initX5===============onCoreInitFinished============");
            }
        };
        QbSdk.initX5Environment(getApplicationContext(), cb);

        LogUtil.i("X5", "=======================================");
    }

}
