/*
 * Runs anti-theft protection as a foreground service: it arms detectors, plays the alarm and
 * reacts to commands sent as intent actions. onCreate posts foreground notification 157 through
 * AlarmNotifier, builds the alarm player and shake detector, registers battery, headset,
 * connectivity and screen receivers, and posts ForegroundAppWatcher on the main-thread handler.
 * onStartCommand maps each action to the "detection type" preference code, arms a sensor or sounds
 * the alarm; stop actions fall through to stopIfIdle. startAlarm is guarded by alarmPlayer.playing
 * and plays a looping tone with optional flash and vibration, then opens PasswordActivity.
 * onDestroy unregisters everything and broadcasts to WatchmenReceiver.
 */
package com.galvalio.antitheftalarm.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.Vibrator;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import app.common.util.AppUtils;
import app.guard.AlarmPlayer;
import app.guard.ForegroundAppWatcher;
import app.guard.LockOverlayManager;
import app.guard.ServiceUnlockListener;
import app.guard.VibrateAction;
import app.alarm.notification.AlarmNotifier;
import app.alarm.receiver.HeadsetPlugReceiver;
import app.antitheft.core.guard.receiver.ScreenReceiver;
import app.alarm.receiver.WifiDisconnectReceiver;
import app.antitheft.util.AlarmOptions;
import app.antitheft.util.alarm.AlarmOutput;
import app.sensor.ShakeDetector;

import com.galvalio.antitheftalarm.R;
import com.galvalio.antitheftalarm.service.receiver.BatteryStatusReceiver;
import com.galvalio.antitheftalarm.service.receiver.RestarterBroadcastReceiver;
import com.galvalio.antitheftalarm.service.receiver.WatchmenReceiver;
import com.galvalio.antitheftalarm.ui.main.MainActivity;
import com.galvalio.antitheftalarm.ui.password.PasswordActivity;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.operators.flowable.FlowableInterval;
import io.reactivex.rxjava3.internal.operators.flowable.FlowableInternalHelper;
import io.reactivex.rxjava3.internal.operators.flowable.FlowableRepeat;
import io.reactivex.rxjava3.internal.subscribers.LambdaSubscriber;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Registers itself as AlarmNotifier's listener in onCreate; onShake and the detector lambda both
 * lead to startAlarm.
 */
public class AntiTheftService extends Service implements AlarmNotifier.AlarmListener, ShakeDetector.OnShakeListener {

    public AlarmPlayer alarmPlayer;
    public LockOverlayManager lockOverlayManager;
    /**
     * The receiver fields are set to null once unregistered, so a second onDestroy pass skips them
     * instead of unregistering twice.
     */
    public BatteryStatusReceiver batteryReceiver;
    public ScreenReceiver screenReceiver;
    public ShakeDetector motionSensorListener;
    public WifiDisconnectReceiver connectivityReceiver;
    public HeadsetPlugReceiver headsetReceiver;
    /**
     * Created with the no-argument constructor in onCreate, so it runs callbacks on the service's
     * main thread looper.
     */
    public Handler handler;
    public Runnable periodicCheck;

    // stops the service when no detection and no kid zone is active
    public final void stopIfIdle() {
        // Detection type 0 means none; onDestroy is called directly so receivers and the alarm are
        // released at once, and the system calls it again after stopSelf.
        if(AppUtils.getInt("detection type", 0) == 0 && !AppUtils.getBoolean("enable kidzone", false)){
            onDestroy();
            stopSelf();
            stopForeground(true);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (AlarmNotifier.instance == null) {
            AlarmNotifier.instance = new AlarmNotifier(this);
        }
        AlarmNotifier notifier = AlarmNotifier.instance;
        notifier.listener = this;
        RemoteViews views = new RemoteViews(notifier.context.getPackageName(), R.layout.layout_notification_manager);
        // The title string is formatted with the app name as its argument.
        views.setTextViewText(R.id.tv_title_notification,
                notifier.context.getString(R.string.notification_title, notifier.context.getString(R.string.app_name)));
        Intent clickIntent = new Intent("acction click notification");
        clickIntent.putExtra("extra click button", R.id.container);
        // Tapping the layout's container sends the "acction click notification" broadcast, with
        // the container view id as both extra and request code.
        views.setOnClickPendingIntent(R.id.container, PendingIntent.getBroadcast(notifier.context, R.id.container, clickIntent, 0));
        IntentFilter clickFilter = new IntentFilter();
        clickFilter.addAction("acction click notification");
        // Unregisters first so a recreated service does not register clickReceiver twice; the
        // exception thrown when it is not yet registered is ignored.
        try {
            notifier.context.unregisterReceiver(notifier.clickReceiver);
        } catch (Exception e) {
        }
        notifier.context.registerReceiver(notifier.clickReceiver, clickFilter);
        // The channel id is the notification id 157 as a string and must match the builder's
        // channel id below.
        notifier.createNotificationChannel(157);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(notifier.context, String.valueOf(157));
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setContent(views);
        builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        startForeground(157, builder.build());
        lockOverlayManager = new LockOverlayManager(this);

        // onCreate runs once per service object, so these null checks keep an existing detector or
        // receiver from being replaced.
        if(alarmPlayer == null)
            alarmPlayer = new AlarmPlayer(this);

        if(motionSensorListener == null){
            motionSensorListener = new ShakeDetector(this, () -> {
                startAlarm();
            });
        }

        if (batteryReceiver == null) {
            batteryReceiver = new BatteryStatusReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.intent.action.ACTION_POWER_CONNECTED");
            // BATTERY_CHANGED is a sticky broadcast that can only reach receivers registered in
            // code, not ones declared in the manifest.
            filter.addAction("android.intent.action.BATTERY_CHANGED");
            filter.addAction("android.intent.action.ACTION_POWER_DISCONNECTED");
            registerReceiver(batteryReceiver, filter);
        }

        if (headsetReceiver == null) {
            headsetReceiver = new HeadsetPlugReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.intent.action.HEADSET_PLUG");
            filter.addAction("android.media.AUDIO_BECOMING_NOISY");
            registerReceiver(headsetReceiver, filter);
        }

        if (connectivityReceiver == null) {
            connectivityReceiver = new WifiDisconnectReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            registerReceiver(connectivityReceiver, filter);
        }

        if (screenReceiver == null) {
            screenReceiver = new ScreenReceiver();
            // The screen receiver reports unlocks to this service through ServiceUnlockListener.
            screenReceiver.unlockListener = new ServiceUnlockListener(this);
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_ON);
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            registerReceiver(screenReceiver, filter);
        }

        handler = new Handler();
        periodicCheck = new ForegroundAppWatcher(this);
        handler.post(periodicCheck);
        // The first restart check; the receiver re-arms itself every 5 s from then on.
        sendBroadcast(new Intent(this, RestarterBroadcastReceiver.class).putExtra("type alarm manager", "start service FromAM"));
    }


    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so the service cannot be bound and runs only through start commands.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (lockOverlayManager != null && lockOverlayManager.context != null) {
            try {
                // Wrapped in try because installReceiver may not be registered, or may already be
                // unregistered on the second onDestroy pass.
                lockOverlayManager.context.unregisterReceiver(lockOverlayManager.installReceiver);
            } catch (Exception e) {
            }
        }
        if (alarmPlayer != null)
            alarmPlayer.stopAlarm();
        // handler is non-null here because onCreate always creates it.
        handler.removeCallbacks(periodicCheck);
        if(motionSensorListener != null){
            if(motionSensorListener.sensorManager != null){
                motionSensorListener.sensorManager.unregisterListener(motionSensorListener);
            }
        }
        if (batteryReceiver != null) {
            unregisterReceiver(batteryReceiver);
            batteryReceiver = null;
        }
        if (headsetReceiver != null) {
            unregisterReceiver(headsetReceiver);
            headsetReceiver = null;
        }
        if (connectivityReceiver != null) {
            unregisterReceiver(connectivityReceiver);
            connectivityReceiver = null;
        }
        if (screenReceiver != null) {
            // The screen receiver's unregister is guarded by a try as well; a failure is printed
            // and the field is still cleared.
            try {
                unregisterReceiver(screenReceiver);
            } catch (Exception e){
                e.printStackTrace();
            }
            screenReceiver = null;
        }

        // Sent at the end of every onDestroy, including the direct call made by stopIfIdle.
        sendBroadcast(new Intent(this, WatchmenReceiver.class));
    }

    public void startAlarm(){
        // playing is set before anything else, so shakes and trigger actions that arrive while the
        // alarm sounds are ignored.
        if (alarmPlayer != null && !alarmPlayer.playing) {
            alarmPlayer.playing = true;
            // wake the screen up
            if (alarmPlayer.wakeLock == null) {
                // ACQUIRE_CAUSES_WAKEUP makes acquiring this lock turn the screen on.
                alarmPlayer.wakeLock = ((PowerManager) alarmPlayer.context.getSystemService(Context.POWER_SERVICE))
                        .newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "TAG");
            }
            alarmPlayer.wakeLock.acquire(600000L);
            alarmPlayer.wakeLock.release();
            int tone = AppUtils.getInt("setting value alram tone", 0);
            // The stored tone setting indexes AlarmOptions.alarmTones directly, so it must be
            // within the array's bounds; the default 0 picks the first tone.
            int toneResource = AlarmOptions.alarmTones[tone];
            alarmPlayer.player = MediaPlayer.create(alarmPlayer.context, toneResource);
            // The sound setting runs 0 to 10 and is divided as a float; with a stream max of 15
            // and setting 5, 15 × 0.5 = 7.5 is truncated to 7. Integer division would give 0 for
            // every setting below 10.
            int volume = alarmPlayer.savedVolume = (int) (alarmPlayer.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
                    * (AppUtils.getInt("setting value sound", 5) / 10.0F));
            // Flag 0 changes the music stream volume without showing the system volume UI.
            alarmPlayer.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
            alarmPlayer.player.start();
            alarmPlayer.player.setLooping(true);
            alarmPlayer.handler.postDelayed(alarmPlayer.volumeRestore, 10L);
            if (AppUtils.getBoolean("flash during alarm", false)) {
                AlarmOutput.context = alarmPlayer.context;
                if (AlarmOutput.instance == null) {
                    AlarmOutput.instance = new AlarmOutput();
                }
                AlarmOutput output = AlarmOutput.instance;
                // The shared AlarmOutput blinks 500 ms on and 500 ms off; its static context must
                // be set before blinkTask runs.
                output.offTime = 500;
                output.onTime = 500;
                // The check on Build.MODEL is case-sensitive, so only a model name containing
                // lowercase "motorola" matches.
                AlarmOutput.isMotorola = Build.MODEL.contains("motorola");
                alarmPlayer.flash = output;
                output.handler.post(output.blinkTask);
            }
            // Defaults to true, so the phone vibrates unless the setting was turned off.
            if (AppUtils.getBoolean("vibrate during alarm", true)) {
                Vibrator vibrator = (Vibrator) alarmPlayer.context.getSystemService(Context.VIBRATOR_SERVICE);
                // vibrate once every second
                TimeUnit unit = TimeUnit.MILLISECONDS;
                int bufferSize = Flowable.bufferSize();
                Scheduler scheduler = Schedulers.computation();
                Objects.requireNonNull(unit, "unit is null");
                Objects.requireNonNull(scheduler, "scheduler is null");
                // Emits its first tick after 1000 ms and then one every 1000 ms on the computation
                // scheduler; Math.max clamps a negative delay or period to 0.
                FlowableInterval interval = new FlowableInterval(Math.max(0L, 1000L), Math.max(0L, 1000L), unit, scheduler);
                Flowable source = new FlowableRepeat<>(interval, Long.MAX_VALUE);
                VibrateAction vibrateAction = new VibrateAction(vibrator);
                Consumer onError = Functions.ON_ERROR_MISSING;
                Action onComplete = Functions.EMPTY_ACTION;
                // RequestMax asks for unbounded items, and ON_ERROR_MISSING sends any error to
                // RxJavaPlugins.onError.
                LambdaSubscriber subscriber = new LambdaSubscriber<>(vibrateAction, onError, onComplete, FlowableInternalHelper.RequestMax.INSTANCE);
                source.subscribe(subscriber);
                // Kept so the running subscription, which is a Disposable, can be cancelled to end
                // the vibration.
                alarmPlayer.vibrateSubscriber = subscriber;
            }
            Intent intent = new Intent(this, PasswordActivity.class);
            intent.setAction("action check password anti theft");
            // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a service context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A START_STICKY restart by the system delivers a null intent, which skips the switch and
        // leaves the current state as it is.
        if(intent != null && intent.getAction() != null ){
             // Every start case returns before stopIfIdle. Detection codes are 1 proximity, 2
             // motion, 3 charger, 5 handsfree, 6 wifi, 7 full battery and 0 none.
             switch (intent.getAction()){
                 case "start alarm charger":
                 case "start alarm full battery":
                 case "start alarm handsfree":
                 case "start alarm wifi disconnected":{
                     // startAlarm repeats the playing check, so this outer check only avoids the
                     // call.
                     if (alarmPlayer != null && !alarmPlayer.playing) {
                         startAlarm();
                     }
                     return START_STICKY;
                 }

                 case "force stop service":{
                     // Sets nothing, so stopIfIdle stops the service only if detection is already
                     // 0 and kid zone is off.
                     break;
                 }

                 case "start detection motion":{
                     // Stores code 2 before arming, so stopIfIdle treats the service as busy even
                     // if the detector is null.
                     AppUtils.putInt("detection type", 2);
                     if(motionSensorListener != null)
                        motionSensorListener.registerSensor(2);
                     return START_STICKY;
                 }

                 case "start detection wifi":{
                     AppUtils.putInt("detection type", 6);
                     return START_STICKY;
                 }

                 // These stop cases reset the type to 0 and break out to stopIfIdle, which tears
                 // the service down unless kid zone is enabled.
                 case "stop detection full battery":
                 case "stop detection handsfree":
                 case "stop detection wifi":
                 case "stop detection charger":{
                     if(alarmPlayer != null){
                         alarmPlayer.stopAlarm();
                         AppUtils.putInt("detection type", 0);
                     } else {
                         AppUtils.putInt("detection type", 0);
                     }
                     break;
                 }

                 case "start alarm power connected":{
                     if (AlarmNotifier.instance == null) {
                         AlarmNotifier.instance = new AlarmNotifier(this);
                     }
                     AlarmNotifier notifier = AlarmNotifier.instance;
                     Intent mainIntent = new Intent(notifier.context, MainActivity.class);
                     mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                     // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with
                     // request code 158 rather than creating a second one.
                     PendingIntent activity = PendingIntent.getActivity(notifier.context, 158, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                     notifier.createNotificationChannel(158);
                     RemoteViews views = new RemoteViews(notifier.context.getPackageName(), R.layout.layout_notification_manager);
                     NotificationCompat.Builder builder = new NotificationCompat.Builder(notifier.context, String.valueOf(158));
                     builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
                     builder.setContent(views);
                     builder.setContentIntent(activity);
                     builder.setSmallIcon(R.mipmap.ic_launcher);
                     Notification notification = builder.build();
                     // Uses id and channel 158, separate from foreground notification 157, so it
                     // does not replace the service notification.
                     notifier.notificationManager.notify(158, notification);
                     return START_STICKY;
                 }

                 case "stop detection proximity":
                 case "stop detection motion":
                 case "stop anti theft":{
                     // Unregisters the sensor listener before resetting the type, because
                     // proximity and motion detection both register through the shake detector.
                     if (motionSensorListener != null && motionSensorListener.sensorManager != null)
                         motionSensorListener.sensorManager.unregisterListener(motionSensorListener);
                     if (alarmPlayer != null) {
                         alarmPlayer.stopAlarm();
                         AppUtils.putInt("detection type", 0);
                     } else {
                         AppUtils.putInt("detection type", 0);
                     }
                     break;
                 }

                 case "start detection charger":{
                     AppUtils.putInt("detection type", 3);
                     return START_STICKY;
                 }

                 case "start detection full battery":{
                     AppUtils.putInt("detection type", 7);
                     return START_STICKY;
                 }

                 case "start detection proximity":{
                     AppUtils.putInt("detection type", 1);
                     if(motionSensorListener != null)
                        motionSensorListener.registerSensor(1);
                     return START_STICKY;
                 }

                 case "start detection handsfree":{
                     AppUtils.putInt("detection type", 5);
                     return START_STICKY;
                 }

                 default:
                     // Unknown actions return without reaching stopIfIdle and leave the state
                     // unchanged.
                     return START_STICKY;
             }
            // Reached only from the cases that break: force stop and the stop-detection actions.
            stopIfIdle();
        }
        return START_STICKY;
    }

    @Override
    public void onShake() {
        // Uses the same path as the detector lambda in onCreate, so the playing guard covers both.
        startAlarm();
    }


}
