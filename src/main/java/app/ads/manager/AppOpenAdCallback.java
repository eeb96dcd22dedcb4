/*
 * When a held app-open ad fails to show, it is cleared from the manager and a fresh load is
 * started.
 */
package app.ads.manager;

import c.g.b.b.e.a.vf2;

/**
 * Hears how showing the app-open ad of a {@link AppOpenAdManager} went: an ad that could not be shown
 * is dropped and a new one is asked for.
 */
public final class AppOpenAdCallback extends vf2.ContentCallback {
    public final AppOpenAdManager manager;

    public AppOpenAdCallback(AppOpenAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdFailedToShow() {
        manager.ad = null;
        AppOpenAdManager.showing = false;
        // This must come after ad is cleared, because loadAd returns at once while isAdAvailable
        // is still true.
        manager.loadAd();
    }
}
