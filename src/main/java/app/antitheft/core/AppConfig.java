package app.antitheft.core;

import app.ads.manager.ConsentManager;

/**
 * The app's listener of the app-open ad (set as ConsentManager.listener by App).
 */
public final class AppConfig implements ConsentManager.Listener {
    public static final AppConfig instance = new AppConfig();
}
