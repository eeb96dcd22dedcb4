package app.ads.manager;

import c.g.b.b.e.a.vf2;

/**
 * Hears how showing the app-open ad of a {@link ConsentManager} went: an ad that could not be shown
 * is dropped and a new one is asked for.
 */
public final class ConsentCallback extends vf2.ContentCallback {
    public final ConsentManager manager;

    public ConsentCallback(ConsentManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdFailedToShow() {
        manager.ad = null;
        ConsentManager.showing = false;
        manager.loadAd();
    }
}
