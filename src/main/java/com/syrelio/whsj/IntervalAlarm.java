/*
 * Runs a 40-second wake-up alarm that reschedules itself, and turns notification taps into
 * bringing an activity to the front. init stores the context and alarm manager in static fields
 * and registers one receiver instance for the actions. When the alarm fires, the receiver holds a
 * partial wake lock while it books the next alarm, so the cycle repeats until stop cancels the
 * shared PendingIntent. The alarm action is only listened for and started on non-Oppo devices
 * below Android M.
 */
package com.syrelio.whsj;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.PowerManager;
import android.text.TextUtils;

import com.pellatia.library.utils.AppUtils;
import com.pellatia.library.utils.LogUtil;
import com.pellatia.library.utils.RomUtils;

import java.util.Stack;

public class IntervalAlarm extends BroadcastReceiver {
    /**
     * Milliseconds between alarms: each firing books the next one 40000 ms (40 s) after the
     * current wall-clock time.
     */
    public static final int INTERVAL_TIME = 40000;
    /**
     * Request code of the cached alarm PendingIntent.
     */
    private static final int ALARM_ID = 107;
    private static AlarmManager manager;
    private static PendingIntent mPendingIntent;
    /**
     * Set by init; start and getHBPendIntent need it, and onReceive ignores broadcasts while it is
     * null.
     */
    private static Context mContext;
    /**
     * The single instance registered by init, kept so removeAlarm can unregister it.
     */
    private static BroadcastReceiver selfReceiver = null;
    public static String ACTION_ALARM = "com.pellatia.interval_alarm";
    public static String ACTION_START_ACTIVITY = "com.pellatia.lanbedor.start_activity";
    /**
     * Action-only broadcast intent for the alarm, matched by the filter built in addReceiver.
     */
    public static Intent mIntent = new Intent(ACTION_ALARM);

    // 唤醒锁
    PowerManager powerManager;
    /**
     * Belongs to one receiver instance; it is created on acquire and set back to null on release,
     * so the next alarm makes a fresh lock.
     */
    private PowerManager.WakeLock wakeLock = null;

    @SuppressLint("NewApi")
    public static void init(Context context) {
        mContext= context;
        manager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        LogUtil.i("IntervalAlarm init");
        selfReceiver = new IntervalAlarm();
        IntervalAlarm.addReceiver(selfReceiver);
    }

    /**
     * 注册广播接收器，低版本系统下同时启动定时闹钟
     */
    public static void addReceiver(BroadcastReceiver broadcastReceiver) {

        IntentFilter filter = new IntentFilter();
        // Example: on a non-Oppo device at API 22, the filter gets both actions and the first
        // alarm is booked 40 s out; at API 23 or on Oppo, only the notification action is handled
        // and no alarm is started here.
        if(!RomUtils.isOppo()&& Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            filter.addAction(ACTION_ALARM);
        }
        filter.addAction(ACTION_START_ACTIVITY);
        mContext.registerReceiver(broadcastReceiver, filter);
        if(!RomUtils.isOppo()&& Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            start();
        }
    }


    public static void removeAlarm() {
        if(selfReceiver!=null){
            // unregisterReceiver throws IllegalArgumentException if the receiver is not
            // registered, for example when removeAlarm runs twice; the exception is printed and
            // stop still runs.
            try {
                mContext.unregisterReceiver(selfReceiver);
            }catch (IllegalArgumentException e){
                e.printStackTrace();
            }
        }
        stop();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.w((mContext==null)+"==========onReceive  收到广播==============>"+ (intent == null));
        if (mContext != null && intent != null) {
            LogUtil.w("==========onReceive  收到广播==============>"+intent.getAction());
            // Reschedules before releasing the lock, so the device cannot sleep between receiving
            // this alarm and booking the next one.
            if (TextUtils.equals(ACTION_ALARM, intent.getAction())) {
                LogUtil.w("Action = " + ACTION_ALARM);
                acquireWakeLock();
                start();
                releaseWakeLock();
            } else if (TextUtils.equals(ACTION_START_ACTIVITY, intent.getAction())) {
                Stack<Activity> stacks = AppUtils.getInstance().getActivityStack();
                // Reopens the top activity of the app's stack; with no activities, the home screen
                // class is started by name instead.
                if(stacks!=null&&stacks.size()>0&&stacks.lastElement()!=null){
                    Class startClass = stacks.lastElement().getClass();
                    final Intent i = new Intent();
                    i.setClass(mContext,startClass);
                    // NEW_TASK is needed to start an activity from a non-Activity context such as
                    // the service passed to init.
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    mContext.startActivity(i);
                    LogUtil.w("==========onReceive==============>"+startClass.getName());
                }else{
                    final Intent i = new Intent();
                    i.setClassName(mContext,"com.pellatia.lanbedor.order.ui.activity.OrderHomeActivity");
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    mContext.startActivity(i);
                }
            }
        }
    }

    private static void start() {
        // Uses wall-clock time to match RTC_WAKEUP: a call at time T books the alarm for T + 40000
        // ms.
        final long nextTimeMs = System.currentTimeMillis() + INTERVAL_TIME;
        // setExactAndAllowWhileIdle can fire during Doze from API 23; setExact from API 19 avoids
        // the inexact batching that plain set gets there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            manager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, nextTimeMs, getHBPendIntent());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            manager.setExact(AlarmManager.RTC_WAKEUP, nextTimeMs, getHBPendIntent());
        } else {
            manager.set(AlarmManager.RTC_WAKEUP, nextTimeMs, getHBPendIntent());
        }
    }

    public static void stop() {
        // Cancels only when an alarm PendingIntent was created; clearing it makes the next start
        // build a new one.
        if (mPendingIntent != null) {
            AlarmManager manager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
            PendingIntent pendingIntent = getHBPendIntent();
            manager.cancel(pendingIntent);
            mPendingIntent = null;
        }
    }

    /**
     * Creates one broadcast PendingIntent on first use and caches it, so start and stop refer to
     * the same alarm.
     */
    private static PendingIntent getHBPendIntent() {
        if (mPendingIntent == null) {
            mPendingIntent = PendingIntent.getBroadcast(mContext, ALARM_ID, mIntent, 0);
        }
        return mPendingIntent;
    }


    //定时器 唤醒锁 Start
    public synchronized void acquireWakeLock() {
        // Does nothing if this instance already holds a lock.
        if (wakeLock == null) {
            if (powerManager == null) {
                powerManager = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
            }
            // A partial lock keeps the CPU running while the screen may stay off; the package name
            // serves as the lock's tag.
            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, mContext.getPackageName());
            if (wakeLock != null) {
                wakeLock.acquire();
                LogUtil.sd("IntervalAlarm", "wakeLock.acquire()");
            }
        }
    }

    public synchronized void releaseWakeLock() {
        // Releases only a lock that is still held, then sets the field to null so acquire can
        // create a new one.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
            wakeLock = null;
        }
    }
    //定时器 唤醒锁 END

}
