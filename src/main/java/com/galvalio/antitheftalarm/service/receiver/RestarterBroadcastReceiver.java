/*
 * Keeps AntiTheftService running through a chain of one-shot alarms. Each delivery with the "start
 * service FromAM" extra starts the service when protection is enabled, then sends the same intent
 * back to this receiver, so the check repeats for as long as each alarm arrives.
 */
package com.galvalio.antitheftalarm.service.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.guard.ServiceLauncher;
import com.galvalio.antitheftalarm.service.AntiTheftService;

public class RestarterBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent != null) {

            String type = intent.getStringExtra("type alarm manager");

            // A null intent, a missing extra or any other value does nothing and arms no further
            // alarm, which ends the chain.
            if ("start service FromAM".equals(type)) {

                if (ServiceLauncher.getInstance(context).isProtectionEnabled()) {
                    ServiceLauncher.getInstance(context).startServiceCompat(AntiTheftService.class);
                }

                ServiceLauncher launcher = ServiceLauncher.getInstance(context);
                launcher.checkContext();

                // schedule the next restart check in five seconds
                Intent restartIntent = new Intent(launcher.context, RestarterBroadcastReceiver.class);
                restartIntent.putExtra("type alarm manager", "start service FromAM");
                // The fixed request code and the same target component make each new PendingIntent
                // match the previous one, so set replaces a still pending alarm instead of adding
                // a second.
                PendingIntent broadcast = PendingIntent.getBroadcast(launcher.context, 95374, restartIntent, 0);
                ((AlarmManager) launcher.context.getSystemService(Context.ALARM_SERVICE)).set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 5000L, broadcast);
            }
        }
    }
}
