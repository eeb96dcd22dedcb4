/*
 * Runs as a scheduled job whose only work is to start AntiTheftService through ServiceLauncher,
 * and only when ServiceLauncher reports protection enabled.
 */
package com.galvalio.antitheftalarm.service.jobScheduler;

import android.annotation.SuppressLint;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.util.Log;

import app.guard.ServiceLauncher;
import com.galvalio.antitheftalarm.service.AntiTheftService;

@SuppressLint("SpecifyJobSchedulerIdRange")
public class JobSchedulerService extends JobService {

    @Override
    public boolean onStartJob(JobParameters params) {
        Log.e("XXX", "JobSchedulerService onStartJob");
        if (ServiceLauncher.getInstance(this).isProtectionEnabled()) {
            ServiceLauncher.getInstance(this).startServiceCompat(AntiTheftService.class);
        }
        // Returning false tells JobScheduler the work finished inside this call, so no jobFinished
        // call is expected afterwards.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        Log.e("XXX", "JobSchedulerService onStopJob");
        return false;
    }
}
