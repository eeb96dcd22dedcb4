/*
 * Creates the app's notification channel and holds a receiver for click broadcasts. The receiver
 * routes by alarm state. While the service's alarm is playing, it opens the password screen to
 * stop it. Otherwise it brings up the main screen, unless the app is already in the foreground.
 * Nothing is opened unless listener has been set to the running service.
 */
package app.alarm.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import app.guard.AlarmPlayer;
import app.common.util.AppUtils;

import com.galvalio.antitheftalarm.R;
import com.galvalio.antitheftalarm.service.AntiTheftService;
import com.galvalio.antitheftalarm.ui.main.MainActivity;
import com.galvalio.antitheftalarm.ui.password.PasswordActivity;

public class AlarmNotifier {
    public static AlarmNotifier instance;
    public final Context context;
    public NotificationManager notificationManager;
    public AlarmListener listener;

    public AlarmNotifier(Context context) {
        this.context = context;
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * The number becomes the channel id string, so 3 gives "3". Low importance makes no sound.
     * Below Android 8.0 channels don't exist and nothing happens.
     */
    public final void createNotificationChannel(int id) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = context.getString(R.string.app_name);
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel mChannel = new NotificationChannel(String.valueOf(id), name, importance);
            notificationManager.createNotificationChannel(mChannel);
        }
    }

    public BroadcastReceiver clickReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            intent.getIntExtra("extra click button", -1);
            if (listener != null) {
                // The listener must be the AntiTheftService itself; any other AlarmListener throws
                // ClassCastException here.
                AntiTheftService service = (AntiTheftService) listener;
                AlarmPlayer alarmPlayer = service.alarmPlayer;
                if (alarmPlayer != null && alarmPlayer.playing) {
                    Intent intentStop = new Intent(service, PasswordActivity.class);
                    intentStop.setAction("action check password anti theft");
                    intentStop.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    service.startActivity(intentStop);

                } else {
                    Intent intentMain = new Intent(service, MainActivity.class);
                    intentMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // A visible app is left as it is; CLEAR_TOP reuses an existing main screen
                    // instead of stacking a new one.
                    if (!AppUtils.isAppInForeground(service.getApplicationContext()))
                        service.startActivity(intentMain);
                }
            }
            // Sent whether or not a listener is set, so the notification shade collapses after any
            // click.
            context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        }
    };

    /**
     * Empty marker type; the receiver treats a non-null listener as the service.
     */
    public interface AlarmListener {

    }
}
