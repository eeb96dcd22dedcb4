/*
 * Drives the anti-theft service under Robolectric. Each test starts it with an action intent
 * through a ServiceController, then feeds it more intents, fake sensor events and broadcasts, and
 * checks what it starts, shows or saves to settings. setUp routes RxJava's computation scheduler
 * to a TestScheduler, so timed work runs only when a test advances `clock`; main-looper work runs
 * through idle. tearDown restores the schedulers and clears AlarmNotifier's static instance. The
 * helpers send and receive reuse the controller that start stores, so start must be called first
 * in every test.
 */
package com.galvalio.antitheftalarm.service;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.hardware.*;
import android.hardware.camera2.*;
import android.media.*;
import android.net.ConnectivityManager;
import android.os.*;
import android.widget.TextView;

import com.galvalio.antitheftalarm.R;
import com.galvalio.antitheftalarm.ui.main.MainActivity;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.*;

import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import app.alarm.notification.AlarmNotifier;
import app.common.util.AppUtils;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.TestScheduler;

@RunWith(RobolectricTestRunner.class)
public class AntiTheftServiceTest {
    /**
     * The action carried by the activity the service opens when the alarm fires; screen() results
     * are compared against it.
     */
    static final String CHECK = "action check password anti theft";
    /**
     * The order is shared by index: NAMES[i] pairs with types[i] in the first test and with
     * triggers[i] in the second, and "start detection " plus a name forms the action.
     */
    static final String[] NAMES = {"proximity", "motion", "charger", "handsfree", "wifi", "full battery"};
    /**
     * Shared by every test; timed computation work such as vibration runs only when advanceTimeBy
     * moves this clock.
     */
    final TestScheduler clock = new TestScheduler();
    final Application app = RuntimeEnvironment.getApplication();
    final SensorManager sensors = app.getSystemService(SensorManager.class);
    /**
     * Set by start and reused by send, so commands after the first reach the same service
     * instance.
     */
    ServiceController<AntiTheftService> service;

    @Before
    public void setUp() {
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        // Every media source reports a 1000 ms duration and no prepare delay, so the alarm player
        // can prepare and play without a real sound file.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        AlarmNotifier.instance = null; // holds the context of an earlier test's service
    }

    void start(String action) {
        // The first command uses start id 1 and later commands through send use id 2, so the
        // service sees its later commands as separate starts.
        service = Robolectric.buildService(AntiTheftService.class, new Intent(action)).create().startCommand(0, 1);
    }

    void send(Intent intent) {
        // Reuses the existing service, so state from earlier commands carries over.
        service.withIntent(intent).startCommand(0, 2);
    }

    /** Sends a broadcast and hands the service what its receiver started, as the system does. */
    void receive(Intent broadcast) {
        app.sendBroadcast(broadcast);
        // Delivers the broadcast to the service's receiver before the test looks for the service
        // start that the receiver made; without it nothing would be found.
        idle(0);
        send(shadowOf(app).getNextStartedService());
    }

    void sense(Sensor sensor, float... values) {
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor).setValues(values).build());
    }

    void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    String screen() {
        Intent next = shadowOf(app).getNextStartedActivity();
        // getNextStartedActivity consumes the entry, so each call sees only activities started
        // since the previous call. An intent with an action returns that action, so alarm screens
        // match CHECK. An explicit launch with no action returns its class name. Null means
        // nothing was started.
        return next == null ? null : next.getAction() != null ? next.getAction() : next.getComponent().getClassName();
    }

    @Test
    public void runsInForegroundAndKeepsEachDetectionType() {
        start(null);
        Notification shown = shadowOf(service.get()).getLastForegroundNotification();
        // Inflates the notification's custom remote view so the title text the service set can be
        // read back.
        TextView title = shown.contentView.apply(app, null).findViewById(R.id.tv_title_notification);
        assertEquals(app.getString(R.string.notification_title, app.getString(R.string.app_name)), title.getText().toString());
        // The values the service must save for NAMES in order; for example, "start detection wifi"
        // at index 4 must store 6.
        int[] types = {1, 2, 3, 5, 6, 7};
        for (int i = 0; i < 6; i++) {
            send(new Intent("start detection " + NAMES[i]));
            assertEquals(types[i], AppUtils.getInt("detection type", 0));
        }
    }

    @Test
    public void eachDetectorRaisesTheAlarm() {
        Sensor near = ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY);
        Sensor motion = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(near);
        shadowOf(sensors).addSensor(motion);
        // With no active network, the connectivity broadcast in the fifth trigger reaches the
        // service while nothing is connected.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        // In NAMES order. The proximity trigger needs two readings, a covered 0 and then an
        // uncovered 5, and the check between them shows the first reading alone opens no screen.
        Runnable[] triggers = {() -> {
            sense(near, 0); // covered: nothing yet
            assertNull(screen());
            sense(near, 5);
        }, () -> sense(motion, 0, 0, 14),
                () -> receive(new Intent(Intent.ACTION_POWER_DISCONNECTED)),
                () -> receive(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0)),
                () -> receive(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)),
                () -> receive(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("status", 5))};
        // Each round starts a fresh service, fires the matching trigger, expects the check screen
        // and then stops that detection before the next round.
        for (int i = 0; i < 6; i++) {
            start("start detection " + NAMES[i]);
            triggers[i].run();
            // NAMES[i] is the failure message, so a failure names the detector that raised no
            // alarm.
            assertEquals(NAMES[i], CHECK, screen());
            send(new Intent("stop detection " + NAMES[i]));
        }
    }

    @Test
    public void alarmPlaysFlashesAndVibratesUntilStopped() {
        // Sound level 6 must set music volume to 6/10 of its maximum, as computed below.
        AppUtils.putInt("setting value sound", 6);
        AppUtils.putBoolean("flash during alarm", true);
        CameraCharacteristics flash = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(flash).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        ShadowCameraManager cameras = shadowOf(app.getSystemService(CameraManager.class));
        cameras.addCamera("0", flash);
        AudioManager audio = app.getSystemService(AudioManager.class);
        // Integer arithmetic truncates; for example, a maximum of 15 gives 15 * 6 / 10 = 9.
        int volume = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 6 / 10;
        ShadowVibrator vibrator = shadowOf(app.getSystemService(Vibrator.class));

        start("start alarm charger");
        assertEquals(CHECK, screen());
        assertNotNull(ShadowPowerManager.getLatestWakeLock()); // the screen is woken
        MediaPlayer player = service.get().alarmPlayer.player;
        assertTrue(player.isPlaying() && player.isLooping());
        // Lowering the volume to 1 and then idling 100 ms shows the service raises it back while
        // the alarm plays.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 1, 0);
        idle(100);
        assertEquals(volume, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertTrue(cameras.getTorchMode("0"));
        // Vibration is scheduled on the computation scheduler, so nothing vibrates until the test
        // clock moves one second.
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        assertEquals(500, vibrator.getMilliseconds());
        // A second start-alarm command while the alarm is already sounding must not open another
        // check screen.
        send(new Intent("start alarm charger"));
        assertNull(screen());

        // After stop, the player is released and the torch is off. Lowering the volume and
        // advancing both clocks again then shows that the volume is no longer pushed back up and
        // the vibration does not continue.
        send(new Intent("stop anti theft"));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertFalse(cameras.getTorchMode("0"));
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 1, 0);
        idle(1000);
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        assertFalse(vibrator.isVibrating());
        assertEquals(1, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void notificationTapAndChargerConnectedNotice() {
        // An empty process list means the app is not in the foreground when the notification is
        // tapped.
        shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(Collections.emptyList()); // app not in front
        start(null);
        // With no alarm sounding, a notification tap opens MainActivity. The call to idle delivers
        // the broadcast first.
        app.sendBroadcast(new Intent("acction click notification"));
        idle(0);
        assertEquals(MainActivity.class.getName(), screen());
        send(new Intent("start alarm charger"));
        assertEquals(CHECK, screen());
        // Once an alarm has fired, the same tap reopens the check screen instead of the main
        // screen.
        app.sendBroadcast(new Intent("acction click notification"));
        idle(0);
        assertEquals(CHECK, screen());

        // With this setting on, connecting the charger must post a notification under id 158.
        AppUtils.putBoolean("notifi charger connected", true);
        receive(new Intent(Intent.ACTION_POWER_CONNECTED));
        assertNotNull(shadowOf(app.getSystemService(NotificationManager.class)).getNotification(158));
    }
}
