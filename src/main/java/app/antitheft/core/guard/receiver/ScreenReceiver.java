/*
 * Acts only on screen-on broadcasts. It reaches the service through the ServiceUnlockListener held
 * in unlockListener. If that service's alarm player exists and is playing, it starts
 * PasswordActivity with the anti-theft password-check action.
 */
package app.antitheft.core.guard.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.guard.ServiceUnlockListener;
import app.guard.receiver.AlarmConfirmReceiver;

import com.galvalio.antitheftalarm.service.AntiTheftService;
import com.galvalio.antitheftalarm.ui.password.PasswordActivity;

/**
 * Registered by AntiTheftService for screen on and off. When the screen comes on while the alarm
 * plays, the password screen is brought up so the alarm can be stopped.
 */
public class ScreenReceiver extends BroadcastReceiver {
    /** Set by AntiTheftService to a ServiceUnlockListener holding the service. */
    public AlarmConfirmReceiver.ConfirmListener unlockListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action, or a listener that is null or of another type, ends the call here, so
        // the cast below cannot fail.
        if (!Intent.ACTION_SCREEN_ON.equals(intent.getAction())
                || !(unlockListener instanceof ServiceUnlockListener)) {
            return;
        }
        AntiTheftService service = ((ServiceUnlockListener) unlockListener).service;
        // A player that was never created counts the same as one that is not playing: nothing is
        // started.
        if (service.alarmPlayer != null && service.alarmPlayer.playing) {
            Intent passwordIntent = new Intent(context, PasswordActivity.class);
            passwordIntent.setAction("action check password anti theft");
            // NEW_TASK is set because the start comes from a receiver rather than from an
            // activity.
            passwordIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(passwordIntent);
        }
    }
}
