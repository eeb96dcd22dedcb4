/*
 * Runs process-wide startup for the alarm app and shows an app-open ad when the app returns to the
 * foreground. onCreate loads the first ad and binds AppUtils to shared preferences. It starts
 * AntiTheftService if protection is enabled, schedules a persisted periodic job, and then
 * registers itself for activity lifecycle callbacks. The started and stopped callbacks share
 * startedActivityCount and changingConfigurations. A 0→1 start that is not a configuration restart
 * counts as a return to the foreground.
 */
package com.galvalio.antitheftalarm;

import android.app.Activity;
import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import app.common.util.AppUtils;
import app.ads.manager.AppOpenAdCallback;
import app.ads.manager.AppOpenAdManager;
import app.antitheft.core.AppConfig;
import app.guard.ServiceLauncher;
import app.alarm.permission.PermissionBaseActivity;
import c.g.b.b.c.ObjectWrapper;
import c.g.b.b.e.a.vf2;

import com.galvalio.antitheftalarm.service.AntiTheftService;
import com.galvalio.antitheftalarm.service.jobScheduler.JobSchedulerService;
import com.galvalio.antitheftalarm.ui.splash.SplashActivity;

import java.util.ArrayList;
import java.util.List;

public class App extends Application implements Application.ActivityLifecycleCallbacks {

    /**
     * Set in onCreate to the system-created instance; getInstance builds a bare App with new only
     * if called before that, and such an object never runs onCreate.
     */
    public static App instance;
    public static List<PermissionBaseActivity> activities;
    /**
     * Number of activities between onStart and onStop; the 0→1 step in onActivityStarted marks a
     * foreground return.
     */
    public int startedActivityCount = 0;
    /**
     * Written on every stop and read on the next start, so a rotation (stop 1→0, start 0→1) is not
     * taken as a foreground return.
     */
    public boolean changingConfigurations = false;

    public static App getInstance() {
        if (instance == null) {
            instance = new App();
        }
        return instance;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        if (instance == null)
            instance = this;

        // Lazily creates the shared ad manager; its application must be set before loadAd.
        if (AppOpenAdManager.instance == null) {
            AppOpenAdManager.instance = new AppOpenAdManager();
        }
        AppOpenAdManager manager = AppOpenAdManager.instance;
        manager.application = this;
        manager.loadAd();
        // Must be assigned before the lifecycle callbacks registered below read "checking
        // permission" through AppUtils.
        AppUtils.preferences = getSharedPreferences("MyPref", MODE_PRIVATE);
        if(ServiceLauncher.getInstance(App.this).isProtectionEnabled())
            ServiceLauncher.getInstance(App.this).startServiceCompat(AntiTheftService.class);
        ComponentName jobService = new ComponentName(this, JobSchedulerService.class);
        // Scheduling again with job id 1 replaces the existing job, so each process start keeps a
        // single job instead of adding one.
        JobInfo.Builder builder = new JobInfo.Builder(1, jobService);
        builder.setPeriodic(1000);
        builder.setPersisted(true);
        JobScheduler jobScheduler = (JobScheduler) getSystemService(JOB_SCHEDULER_SERVICE);
        jobScheduler.schedule(builder.build());
        activities = new ArrayList<>();
        // Registered last, so counting begins only after the preferences and activity list exist.
        registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // first activity coming to the foreground
        if (++startedActivityCount == 1 && !changingConfigurations) {
            // The splash screen and a set "checking permission" flag both suppress the ad; the
            // flag is cleared below on every foreground return, so it suppresses only one.
            if (!AppUtils.getBoolean("checking permission", false) && !(activity instanceof SplashActivity)) {
                if (AppOpenAdManager.instance == null) {
                    AppOpenAdManager.instance = new AppOpenAdManager();
                }
                AppOpenAdManager manager = AppOpenAdManager.instance;
                manager.listener = AppConfig.instance;
                // Shows a loaded ad unless one is already on screen; otherwise requests a new one
                // so an ad may be ready next time.
                if (!AppOpenAdManager.showing && manager.isAdAvailable()) {
                    AppOpenAdCallback callback = new AppOpenAdCallback(manager);
                    vf2 ad = manager.ad;
                    ad.b.c_4 = callback;
                    try {
                        ad.a.U3(new ObjectWrapper<>(activity), ad.b);
                    } catch (RemoteException e) {
                        c.g.b.b.b.l.e_2.Q1("#007 Could not call remote method.", e);
                    }
                } else {
                    manager.loadAd();
                }
                Log.d("Application", "Foreground");
            }
            AppUtils.putBoolean("checking permission", false);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }


    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Stored before the decrement so the next onActivityStarted can tell a configuration
        // restart from a real return.
        changingConfigurations = activity.isChangingConfigurations();
        --startedActivityCount;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }


}
