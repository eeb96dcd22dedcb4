/*
 * Restarts AntiTheftService from accessibility events: each event starts it again through
 * ServiceLauncher if protection is enabled. The static instance points to the live service between
 * onCreate and onDestroy.
 */
package com.galvalio.antitheftalarm.service;

import android.accessibilityservice.AccessibilityService;
import android.view.accessibility.AccessibilityEvent;

import app.guard.ServiceLauncher;

public class KeepLiveAccessibilityService extends AccessibilityService {

    /**
     * Set only when empty in onCreate and cleared in onDestroy.
     */
    public static KeepLiveAccessibilityService instance;
    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        if(ServiceLauncher.getInstance(KeepLiveAccessibilityService.this).isProtectionEnabled())
            ServiceLauncher.getInstance(KeepLiveAccessibilityService.this).startServiceCompat(AntiTheftService.class);
    }

    @Override
    public void onInterrupt() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if(instance == null)
            instance = this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        instance = null;
    }
}
