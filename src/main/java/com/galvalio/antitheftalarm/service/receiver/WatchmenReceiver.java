/*
 * Starts AntiTheftService through ServiceLauncher whenever protection is enabled, on any broadcast
 * it receives, whatever the intent's action.
 */
package com.galvalio.antitheftalarm.service.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.guard.ServiceLauncher;
import com.galvalio.antitheftalarm.service.AntiTheftService;

public class WatchmenReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ServiceLauncher.getInstance(context).isProtectionEnabled()) {
            ServiceLauncher.getInstance(context).startServiceCompat(AntiTheftService.class);
        }
    }
}
