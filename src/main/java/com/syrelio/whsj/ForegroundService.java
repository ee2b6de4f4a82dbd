/*
 * Keeps a background service alive while the driver is working or a trip is under way. It starts
 * the location service, posts EventBus tags and moves itself into the foreground when asked. On
 * each start, onStartCommand decides whether to launch location work or shut everything down,
 * based on the ROM type, the activity stack and two static flags from other classes. State shared
 * with the rest of the app sits in static fields, which the overridden shouldStopService and
 * isWorkRunning report. EventBus messages on the main thread drive the foreground notification,
 * and EventBus registration is paired between onCreate and onDestroy.
 */
package com.syrelio.whsj;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.syrelio.whsj.daemon.AbsWorkService;
import com.pellatia.library.utils.AppUtils;
import com.pellatia.library.utils.DeviceInfo;
import com.pellatia.library.utils.LogUtil;
import com.pellatia.library.utils.NotifyManager;
import com.pellatia.library.utils.RomUtils;
import com.pellatia.library.utils.ToastUtils;
import com.pellatia.library.utils.enums.MapEnum;
import com.pellatia.library.utils.eventbus.EventBusMsg;
import com.pellatia.lanbedor.amap.ui.LocationService;
import com.pellatia.lanbedor.order.ui.activity.OrderHomeActivity;

import io.reactivex.disposables.Disposable;

import java.util.Stack;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ForegroundService extends AbsWorkService {

    //是否 正在前台运行
    public boolean isStartForeground = false;
    //任务订阅
    public static Disposable sDisposable;
    //是否 需要被干掉
    public static boolean sShouldStopService;
    /**
     * Used both as the foreground notification id and as the request code of the PendingIntent
     * behind a tap on the notification.
     */
    private final int PID = 121;
    /**
     * Makes openService post "check_status" only on its first call for this service instance.
     */
    private boolean isFirst = true;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.i("onCreate()");
        // Registers IntervalAlarm's receiver against this service's context;
        // IntervalAlarm.removeAlarm in onDestroy undoes it.
        IntervalAlarm.init(this);
        // Needed for onEvent to receive EventBusMsg posts; it is paired with unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
    }

    /**
     * Static so any caller can use it: marks the service for stopping and disposes the
     * subscription, so isWorkRunning then returns false.
     */
    public static void stopService() {
        sShouldStopService = true;
        if (sDisposable != null) sDisposable.dispose();

        AbsWorkService.cancelJobAlarmSub();
    }

    /**
     * 服务是否需要被干掉
     */
    @Override
    public Boolean shouldStopService(Intent intent, int flags, int startId) {
        return sShouldStopService;
    }

    @Override
    public void startWork(Intent intent, int flags, int startId) {
    }

    /**
     * 任务结束
     */
    @Override
    public void stopWork(Intent intent, int flags, int startId) {
        stopService();
    }

    @Override
    public Boolean isWorkRunning(Intent intent, int flags, int startId) {
        //若还没有取消订阅，就说明任务仍在运行。
        return sDisposable != null && !sDisposable.isDisposed();
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent, Void alwaysNull) {
        return null;
    }

    @Override
    public void onServiceKilled(Intent rootIntent) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // On Oppo and Vivo ROMs, location work starts without looking at the activity stack. On
        // other ROMs an empty stack means the service shuts down and kills the app.
        Stack<Activity> stack = AppUtils.getInstance().getActivityStack();
        if (RomUtils.isOppo() || RomUtils.isVivo()) {
            if (OrderHomeActivity.workState || DeviceInfo.isTraveling) {
                openService();
            }
            LogUtil.i("000onStartCommand() stack.size()=" + stack.size() + ",DeviceInfo.isUpGps = " + DeviceInfo.isUpGps);
        } else {
            // Example: with two activities open and OrderHomeActivity.workState true, openService
            // runs; with zero activities, the else branch tears everything down.
            if (stack != null && stack.size() > 0) {
                if (OrderHomeActivity.workState || DeviceInfo.isTraveling) {
                    openService();
                }
                LogUtil.i("1111onStartCommand() stack.size()=" + stack.size() + ",DeviceInfo.isUpGps = " + DeviceInfo.isUpGps);
            } else {
                sShouldStopService = true;
                LogUtil.i("222onStartCommand() stack.size()=" + stack.size() + ",DeviceInfo.isUpGps = " + DeviceInfo.isUpGps);
                closeService();
                AppUtils.getInstance().killApp();
            }
        }
        // The base class result is returned unchanged, whichever branch ran.
        return super.onStartCommand(intent, flags, startId);
    }


    /**
     * 启动定位服务并通知初始化定位
     */
    private void openService() {
        // LocationService starts only when the configured map type equals MapEnum.AMAP's value;
        // the EventBus posts below are sent in every case.
        if (DeviceInfo.getMapType() == MapEnum.AMAP.getValue()) {
            // From Android O, a service started from the background must use
            // startForegroundService, which then obliges LocationService to call startForeground
            // soon after.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                startForegroundService(new Intent(this, LocationService.class));
            } else {
                startService(new Intent(this, LocationService.class));
            }
        }
        EventBus.getDefault().post(new EventBusMsg("init_location"));
        if (isFirst) {
            isFirst = false;
            EventBus.getDefault().post(new EventBusMsg("check_status"));
        }
        ToastUtils.needToast = true;
    }

    /**
     * 停止服务并通知停止定位
     */
    private void closeService() {
        stopService();
        // Removes the foreground notification, then turns off toasts and clears DeviceInfo.isUpGps
        // before listeners are told to stop location.
        stopServiceForeground();
        ToastUtils.needToast = false;
        DeviceInfo.isUpGps = false;
        EventBus.getDefault().post(new EventBusMsg("stop_location"));
    }

    @Override
    public void onDestroy() {
        LogUtil.i("onDestroy()");
        // Unregisters the alarm receiver and cancels the pending alarm before the base class
        // teardown runs.
        IntervalAlarm.removeAlarm();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * 服务在前台运行
     */
    public void startServiceForeground() {
        LogUtil.i("startServiceForeground");
        // Tapping the notification sends ACTION_START_ACTIVITY to IntervalAlarm, which brings an
        // activity to the front.
        if (!isStartForeground) {
            isStartForeground = true;
            Intent nfIntent = new Intent();
            nfIntent.setClass(this, IntervalAlarm.class);
            nfIntent.setAction(IntervalAlarm.ACTION_START_ACTIVITY);

            // FLAG_UPDATE_CURRENT keeps one PendingIntent for this request code and refreshes its
            // contents.
            PendingIntent contentIntent = PendingIntent.getBroadcast(this, PID, nfIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            Notification notification = NotifyManager.getInstance().getNotification(null, contentIntent);
            startForeground(PID, notification);

        }
    }

    @SuppressLint("WrongConstant")
    public void stopServiceForeground() {

        isStartForeground = false;
        // STOP_FOREGROUND_REMOVE exists from API 24; older versions use the boolean overload,
        // where true also removes the notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            stopForeground(Service.STOP_FOREGROUND_REMOVE);
        } else {
            stopForeground(true);
        }
    }


    /**
     * Runs on the main thread; null events, empty tags and unknown tags are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusMsg event) {
        if (event != null && !TextUtils.isEmpty(event.getTag())) {
            switch (event.getTag()) {
                case "start_foreground":
                    // Cleared first so startForeground is called again even if the flag already
                    // said the service was in the foreground.
                    isStartForeground = false;
                    startServiceForeground();
                    break;
                case "stop_foreground":
                    stopServiceForeground();
                    break;
                case "close_foreground":
                    // Full teardown: stops the work, drops the foreground state and posts
                    // "stop_location".
                    closeService();
                    break;
            }
        }
    }
}
