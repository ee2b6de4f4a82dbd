/*
 * Job callback that restarts the configured daemon service, but only once DaemonEnv is
 * initialized.
 */
package com.syrelio.whsj.daemon;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;

/**
 * 守护方式: JobScheduler
 * Only works for API > = 21
 */
@TargetApi(21)
public class JobSchedulerService extends JobService {
    @Override
    public boolean onStartJob(JobParameters params) {
        if (DaemonEnv.sInitialized) {
            DaemonEnv.startServiceMayBind(DaemonEnv.sServiceClass);
        }
        // Returning false reports the job as finished, with no background work left running.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
