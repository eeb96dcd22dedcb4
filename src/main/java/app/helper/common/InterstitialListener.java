/*
 * Resets AdManager's loading flag when an interstitial load fails, so later loads can be asked
 * for.
 */
package app.helper.common;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

/**
 * Hears the interstitial loads of an {@link AdManager}: a failed load ends the pending load, so the
 * next {@link AdManager#loadInterstitial()} asks again.
 */
public final class InterstitialListener extends AdListener {
    public final AdManager adManager;

    public InterstitialListener(AdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // Without this reset, every later loadInterstitial call would return early.
        adManager.interstitialLoading = false;
        Log.d("AdManager", "interstitial failed to load: " + errorCode);
    }
}
