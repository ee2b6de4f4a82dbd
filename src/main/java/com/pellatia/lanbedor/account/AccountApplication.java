/*
 * Application subclass that, on creation, stores itself in a static field and then starts the
 * one-key login SDK through OneKeyLoginHelp.initShanYanSdk with the application context. It
 * installs MultiDex when its base context is attached. It fulfils AccountInterface by forwarding
 * loginWithToken and logoutClear unchanged to the AccountLoginInterfaceManager singleton.
 */
package com.pellatia.lanbedor.account;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.pellatia.library.appinterface.AccountInterface;
import com.pellatia.library.appinterface.ICallback;
import com.pellatia.lanbedor.account.appinterface.AccountLoginInterfaceManager;
import com.pellatia.lanbedor.account.util.OneKeyLoginHelp;

public class AccountApplication extends Application implements AccountInterface{

    private static Application instance ;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the SDK starts, so getInstance returns null until this line has run.
        instance = AccountApplication.this;
        /**
         * Application onCreate:初始化SDK
         */
        shanYanSDK();
    }

    public static Application getInstance(){
        return  instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Done in attachBaseContext because it runs before onCreate, ahead of any code that may
        // need classes from secondary dex files.
        MultiDex.install(base);
    }

    @Override
    public void loginWithToken(ICallback iCallback) {
        AccountLoginInterfaceManager.getInstance().loginWithToken(iCallback);
    }

    @Override
    public void logoutClear(String msg, ICallback iCallback) {
        AccountLoginInterfaceManager.getInstance().logoutClear(msg, iCallback);
    }

    /**
     * 关于开发者自定义配置请详见API
     */
    private void shanYanSDK() {
        OneKeyLoginHelp.getInstance().initShanYanSdk(getApplicationContext());
    }
}
