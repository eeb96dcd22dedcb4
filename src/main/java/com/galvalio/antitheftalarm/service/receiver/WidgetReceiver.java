/*
 * Treats the home-screen widget's lifecycle as a trigger: enabling, updates and every broadcast
 * routed to the provider each try to start AntiTheftService when protection is enabled.
 */
package com.galvalio.antitheftalarm.service.receiver;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

import app.guard.ServiceLauncher;
import com.galvalio.antitheftalarm.service.AntiTheftService;

public class WidgetReceiver extends AppWidgetProvider {

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        startServiceIfActive(context);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // AppWidgetProvider.onReceive dispatches to onEnabled and onUpdate, so one update
        // broadcast reaches startServiceIfActive twice, once through the dispatched callback and
        // once here.
        super.onReceive(context, intent);
        startServiceIfActive(context);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        startServiceIfActive(context);
    }

    public final void startServiceIfActive(Context context) {
        if (ServiceLauncher.getInstance(context).isProtectionEnabled()) {
            ServiceLauncher.getInstance(context).startServiceCompat(AntiTheftService.class);
        }
    }
}
