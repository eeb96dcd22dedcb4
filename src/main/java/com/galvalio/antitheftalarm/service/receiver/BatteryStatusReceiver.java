/*
 * Turns power and battery broadcasts into start actions for AntiTheftService. onReceive reads the
 * stored detection type and picks at most one action string from the broadcast action. It starts
 * the service only when a string was chosen.
 */
package com.galvalio.antitheftalarm.service.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import app.common.util.AppUtils;

import com.galvalio.antitheftalarm.service.AntiTheftService;

/**
 * Registered by AntiTheftService for power connected, power disconnected and battery changed.
 * Unplugging during charger detection (type 3) and a full battery during full-battery detection
 * (type 7) start the alarm; plugging in with "notifi charger connected" on posts the notice.
 */
public class BatteryStatusReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Read on every broadcast, so a change of detection type takes effect at once; with the
        // default 0, neither alarm branch can match.
        int detectionType = AppUtils.getInt("detection type", 0);
        String serviceAction = null;
        // Each branch needs a different broadcast action, so at most one applies. For example,
        // type 3 with a power-connected broadcast skips this branch and starts "start alarm power
        // connected" only if the notice setting is on.
        if (Intent.ACTION_POWER_DISCONNECTED.equals(action) && detectionType == 3) {
            serviceAction = "start alarm charger";
        } else if (Intent.ACTION_BATTERY_CHANGED.equals(action) && detectionType == 7
                && intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1) == BatteryManager.BATTERY_STATUS_FULL) {
            serviceAction = "start alarm full battery";
        } else if (Intent.ACTION_POWER_CONNECTED.equals(action)
                && AppUtils.getBoolean("notifi charger connected", false)) {
            serviceAction = "start alarm power connected";
        }
        if (serviceAction != null) {
            Intent serviceIntent = new Intent(context, AntiTheftService.class);
            serviceIntent.setAction(serviceAction);
            context.startService(serviceIntent);
        }
    }
}
