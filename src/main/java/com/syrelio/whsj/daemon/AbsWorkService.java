/*
 * Base class of a self-restarting work service. Every start or bind goes through onStart, which
 * schedules periodic wake-ups on the first call and then asks the subclass via shouldStopService
 * whether to stop or run the work. Starting the work checks shouldStopService and isWorkRunning
 * again before startWork; stopping calls stopWork and cancels the wake-ups. When the task is
 * removed or the service destroyed, onEnd tells the subclass and has DaemonEnv start and bind the
 * configured service again. Until DaemonEnv.initialize has run, no wake-ups are scheduled and
 * nothing is restarted.
 */
package com.syrelio.whsj.daemon;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;

/**
 * A service that does work while shouldStopService says so, and has itself woken up again at
 * DaemonEnv's interval (JobScheduler from API 21, an alarm before) until cancelJobAlarmSub().
 */
public abstract class AbsWorkService extends Service {

    /**
     * Serves as both the job id and the PendingIntent request code; cancelJobAlarmSub relies on
     * the same value to cancel what scheduleWakeUp set up.
     */
    protected static final int HASH_CODE = 1;
    /**
     * Static so that the static cancelJobAlarmSub can cancel the alarm set by an instance; null
     * until the first schedule below API 21.
     */
    protected static PendingIntent sPendingIntent;

    /**
     * Per instance: a recreated service schedules again, which replaces the job or alarm that has
     * the same id and intent.
     */
    protected boolean mFirstStarted = true;

    /**
     * Stops the wake-ups. Call after the work is finished.
     */
    public static void cancelJobAlarmSub() {
        if (!DaemonEnv.sInitialized) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            JobScheduler scheduler = (JobScheduler) DaemonEnv.sApp.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            if (scheduler != null) scheduler.cancel(HASH_CODE);
        } else {
            AlarmManager am = (AlarmManager) DaemonEnv.sApp.getSystemService(Context.ALARM_SERVICE);
            if (am != null && sPendingIntent != null) am.cancel(sPendingIntent);
        }
    }

    /**
     * @return true to stop the service, false to (keep) running it, null to leave it as it is
     */
    public abstract Boolean shouldStopService(Intent intent, int flags, int startId);

    public abstract void startWork(Intent intent, int flags, int startId);

    public abstract void stopWork(Intent intent, int flags, int startId);

    /**
     * @return whether the work is running; null if unknown
     */
    public abstract Boolean isWorkRunning(Intent intent, int flags, int startId);

    @Nullable
    public abstract IBinder onBind(Intent intent, Void alwaysNull);

    public abstract void onServiceKilled(Intent rootIntent);

    protected int onStart(Intent intent, int flags, int startId) {
        if (mFirstStarted) {
            mFirstStarted = false;
            scheduleWakeUp();
        }
        // A null answer leaves the work as it is, but the service is still returned as sticky.
        Boolean shouldStop = shouldStopService(intent, flags, startId);
        if (shouldStop != null) {
            if (shouldStop) stopService(intent, flags, startId);
            else startService(intent, flags, startId);
        }
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    private void scheduleWakeUp() {
        if (!DaemonEnv.sInitialized) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            JobScheduler scheduler = (JobScheduler) getSystemService(Context.JOB_SCHEDULER_SERVICE);
            JobInfo.Builder builder = new JobInfo.Builder(HASH_CODE, new ComponentName(DaemonEnv.sApp, JobSchedulerService.class));
            // The interval comes through getWakeUpInterval and so is at least 3 minutes;
            // JobScheduler may still raise it to its own minimum for periodic jobs.
            builder.setPeriodic(DaemonEnv.getWakeUpInterval());
            // Not persisted, so the job does not survive a reboot.
            builder.setPersisted(false);
            if (scheduler != null) scheduler.schedule(builder.build());
        } else {
            AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            Intent i = new Intent(DaemonEnv.sApp, DaemonEnv.sServiceClass);
            sPendingIntent = PendingIntent.getService(DaemonEnv.sApp, HASH_CODE, i, PendingIntent.FLAG_UPDATE_CURRENT);
            if (am != null) {
                // RTC_WAKEUP wakes the device; the first alarm fires one interval from now (6
                // minutes with the default), then repeats at that interval.
                am.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + DaemonEnv.getWakeUpInterval(),
                        DaemonEnv.getWakeUpInterval(), sPendingIntent);
            }
        }
    }

    void startService(Intent intent, int flags, int startId) {
        Boolean shouldStop = shouldStopService(intent, flags, startId);
        // A null from shouldStopService counts as "don't stop" and a null from isWorkRunning as
        // "not running", so startWork runs in both cases.
        if (shouldStop != null && shouldStop) return;
        Boolean running = isWorkRunning(intent, flags, startId);
        if (running != null && running) return;
        startWork(intent, flags, startId);
    }

    void stopService(Intent intent, int flags, int startId) {
        stopWork(intent, flags, startId);
        cancelJobAlarmSub();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return onStart(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // A bind also counts as a start: onStart runs with flags and startId set to 0 before the
        // subclass's binder is returned.
        onStart(intent, 0, 0);
        return onBind(intent, null);
    }

    protected void onEnd(Intent rootIntent) {
        onServiceKilled(rootIntent);
        if (!DaemonEnv.sInitialized) return;
        // Starts and binds DaemonEnv.sServiceClass, whichever subclass is being ended.
        DaemonEnv.startServiceMayBind(DaemonEnv.sServiceClass);
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        onEnd(rootIntent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        onEnd(null);
    }
}
