/*
 * Static holder, set by initialize, for the application context, the AbsWorkService subclass and
 * the wake-up interval; every other method returns without effect until then. startServiceMayBind
 * both starts and binds a service, and its connection starts and rebinds the service whenever it
 * disconnects. BIND_STATE_MAP records which classes are currently connected.
 */
package com.syrelio.whsj.daemon;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the work service class and its wake-up interval, and starts (and binds) services so they
 * come back after being killed. Nothing happens before initialize().
 */
public final class DaemonEnv {

    /**
     * 6 minutes in milliseconds; getWakeUpInterval never returns less than
     * MINIMAL_WAKE_UP_INTERVAL, which is 3 minutes.
     */
    public static final int DEFAULT_WAKE_UP_INTERVAL = 6 * 60 * 1000;
    private static final int MINIMAL_WAKE_UP_INTERVAL = 3 * 60 * 1000;

    static Context sApp;
    public static Class<? extends AbsWorkService> sServiceClass;
    private static int sWakeUpInterval = DEFAULT_WAKE_UP_INTERVAL;
    public static boolean sInitialized;

    /**
     * An entry exists only between onServiceConnected and onServiceDisconnected for that class.
     */
    static final Map<Class<? extends Service>, ServiceConnection> BIND_STATE_MAP = new HashMap<>();

    private DaemonEnv() {
    }

    public static void initialize(Context app, Class<? extends AbsWorkService> serviceClass, Integer wakeUpInterval) {
        // The static field keeps the application context rather than the context passed in, so no
        // activity is held here.
        sApp = app.getApplicationContext();
        sServiceClass = serviceClass;
        // A null interval keeps the current value, which is the default unless set earlier.
        if (wakeUpInterval != null) sWakeUpInterval = wakeUpInterval;
        sInitialized = true;
    }

    /**
     * Starts the service, then binds to it once so it lives as long as the app.
     */
    public static void startServiceMayBind(final Class<? extends Service> serviceClass) {
        if (!sInitialized) return;
        final Intent i = new Intent(sApp, serviceClass);
        // Started before binding, so the service keeps running even after an unbind.
        startServiceSafely(i);
        ServiceConnection bound = BIND_STATE_MAP.get(serviceClass);
        if (bound == null) {
            ServiceConnection connection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    BIND_STATE_MAP.put(serviceClass, this);
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                    BIND_STATE_MAP.remove(serviceClass);
                    // The service is started again and rebound with this same connection object,
                    // which puts it back in the map once it connects.
                    startServiceSafely(i);
                    if (!sInitialized) return;
                    sApp.bindService(i, this, Context.BIND_AUTO_CREATE);
                }
            };
            sApp.bindService(i, connection, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * startService can throw, for example IllegalStateException from the background on API 26 and
     * later; any exception is swallowed and that start is skipped.
     */
    static void startServiceSafely(Intent i) {
        if (!sInitialized) return;
        try {
            sApp.startService(i);
        } catch (Exception ignored) {
        }
    }

    static int getWakeUpInterval() {
        // A configured 60,000 ms is raised to 180,000 ms; the default of 360,000 ms passes
        // unchanged.
        return Math.max(sWakeUpInterval, MINIMAL_WAKE_UP_INTERVAL);
    }
}
