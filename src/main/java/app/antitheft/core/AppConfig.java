/*
 * One shared instance, built when the class loads, serves as the ad listener and adds no methods.
 */
package app.antitheft.core;

import app.ads.manager.AppOpenAdManager;

/**
 * The app's listener of the app-open ad (set as AppOpenAdManager.listener by App).
 */
public final class AppConfig implements AppOpenAdManager.Listener {
    public static final AppConfig instance = new AppConfig();
}
