/*
 * Checks each path that brings the anti-theft service back: a persisted job, the service's own
 * destruction, widget update broadcasts, accessibility events and an alarm-manager restarter armed
 * when the service is created. Every path goes through restartsOnlyWhenProtected. It fires the
 * trigger with no detection type stored and expects no start, then stores type 1 and expects an
 * explicit start of AntiTheftService. Manifest checks read package, service and receiver info and
 * their XML metadata through the PackageManager. freshLauncher clears ServiceLauncher's static
 * instance before each test.
 */
package com.galvalio.antitheftalarm.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ActivityInfo;
import android.content.pm.ServiceInfo;
import android.content.res.XmlResourceParser;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.accessibility.AccessibilityEvent;

import com.galvalio.antitheftalarm.service.jobScheduler.JobSchedulerService;
import com.galvalio.antitheftalarm.service.receiver.RestarterBroadcastReceiver;
import com.galvalio.antitheftalarm.service.receiver.WidgetReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Arrays;

import app.common.util.AppUtils;
import app.guard.ServiceLauncher;

@RunWith(RobolectricTestRunner.class)
public class RestartersTest {
    /**
     * The XML namespace used to read android:-prefixed attributes from the widget provider
     * metadata.
     */
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";
    private final Application app = RuntimeEnvironment.getApplication();
    private final PackageManager pm = app.getPackageManager();

    @Before
    public void freshLauncher() {
        // the launcher keeps the first context it is given: drop the one of an earlier test's App
        ServiceLauncher.instance = null;
    }

    /** Nothing starts while protection is off; AntiTheftService does once a detection type is set. */
    private void restartsOnlyWhenProtected(Runnable trigger) {
        // The first run relies on no detection type being stored yet, which means protection is
        // off.
        trigger.run();
        // Delivers posted work and broadcasts before looking for started services.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedService consumes what it returns, so a start from this first run would
        // fail here instead of leaking into the second check.
        assertNull(shadowOf(app).getNextStartedService());
        AppUtils.putInt("detection type", 1);
        trigger.run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(new ComponentName(app, AntiTheftService.class), shadowOf(app).getNextStartedService().getComponent());
    }

    @Test
    public void appSchedulesPersistedJobThatRestartsService() throws Exception {
        // No setup schedules the job here, so it must already be pending from app startup; index 0
        // throws if no job exists.
        JobInfo pending = app.getSystemService(JobScheduler.class).getAllPendingJobs().get(0);
        assertEquals(new ComponentName(app, JobSchedulerService.class), pending.getService());
        assertTrue(pending.isPersisted());
        // The platform allows a persisted job only when the app requests RECEIVE_BOOT_COMPLETED,
        // so the manifest must list it.
        assertTrue(Arrays.asList(pm.getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS)
                .requestedPermissions).contains(Manifest.permission.RECEIVE_BOOT_COMPLETED));
        // The system binds a job service only if it is guarded by BIND_JOB_SERVICE.
        assertEquals(Manifest.permission.BIND_JOB_SERVICE,
                pm.getServiceInfo(new ComponentName(app, JobSchedulerService.class), 0).permission);

        JobSchedulerService job = Robolectric.buildService(JobSchedulerService.class).create().get();
        // Calls onStartJob directly with null parameters, in place of the system.
        restartsOnlyWhenProtected(() -> job.onStartJob(null)); // as the system runs the job
        // kid zone alone also counts as protection on
        AppUtils.putInt("detection type", 0);
        // Detection type 0 with the kid zone flag on must still start the service.
        AppUtils.putBoolean("enable kidzone", true);
        job.onStartJob(null);
        assertNotNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void destroyedServiceIsRestartedByWatchmen() {
        // Each trigger creates and then destroys a new service, so the restart must come from its
        // destroy path.
        restartsOnlyWhenProtected(() -> Robolectric.buildService(AntiTheftService.class).create().destroy());
    }

    @Test
    public void widgetBroadcastsRestartService() throws Exception {
        Intent update = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(app.getPackageName())
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{1});
        // The first receiver that matches an update for this package must be WidgetReceiver.
        ActivityInfo receiver = pm.queryBroadcastReceivers(update, PackageManager.GET_META_DATA).get(0).activityInfo;
        assertEquals(WidgetReceiver.class.getName(), receiver.name);
        XmlResourceParser provider = receiver.loadXmlMetaData(pm, AppWidgetManager.META_DATA_APPWIDGET_PROVIDER);
        assertEquals("appwidget-provider", firstTag(provider));
        // Returns 0 when initialLayout is missing, and inflating 0 would then fail the test.
        int layout = provider.getAttributeResourceValue(ANDROID, "initialLayout", 0);
        assertNotNull(LayoutInflater.from(app).inflate(layout, null));

        restartsOnlyWhenProtected(() -> app.sendBroadcast(update));
    }

    @Test
    public void accessibilityEventsRestartService() throws Exception {
        ServiceInfo info = pm.getServiceInfo(new ComponentName(app, KeepLiveAccessibilityService.class), PackageManager.GET_META_DATA);
        assertEquals(Manifest.permission.BIND_ACCESSIBILITY_SERVICE, info.permission);
        // The service must carry its accessibility config XML under the
        // "android.accessibilityservice" meta-data key.
        assertEquals("accessibility-service", firstTag(info.loadXmlMetaData(pm, "android.accessibilityservice")));

        KeepLiveAccessibilityService service = Robolectric.buildService(KeepLiveAccessibilityService.class).create().get();
        // An empty obtained event is enough to trigger the restart check.
        restartsOnlyWhenProtected(() -> service.onAccessibilityEvent(AccessibilityEvent.obtain()));
    }

    @Test
    public void serviceStartArmsRestarterThatRestartsItIn5s() {
        // Taking times before and after create bounds the trigger time without knowing the exact
        // moment. If create runs between 1000 and 1003 ms, the alarm must fire between 6000 and
        // 6003 ms.
        long before = System.currentTimeMillis();
        Robolectric.buildService(AntiTheftService.class).create();
        shadowOf(Looper.getMainLooper()).idle();
        long after = System.currentTimeMillis();

        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        // Exactly one alarm is pending after a single create.
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm next = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, next.getType());
        assertTrue(next.getTriggerAtMs() >= before + 5000 && next.getTriggerAtMs() <= after + 5000);
        // the armed alarm runs the restart check again, and each check re-arms it
        restartsOnlyWhenProtected(() -> alarms.fireAlarm(alarms.peekNextScheduledAlarm()));
        // a broadcast without the restart extra is ignored
        app.sendBroadcast(new Intent(app, RestarterBroadcastReceiver.class));
        // This explicit broadcast reaches RestarterBroadcastReceiver without the restart extra,
        // and it must start nothing.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedService());
    }

    /**
     * Skips the document start and any whitespace to reach the root element, and returns its tag
     * name.
     */
    private static String firstTag(XmlResourceParser parser) throws Exception {
        while (parser.next() != XmlResourceParser.START_TAG) { }
        return parser.getName();
    }
}
