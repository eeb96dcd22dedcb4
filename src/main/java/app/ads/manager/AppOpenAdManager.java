/*
 * Keeps at most one app-open ad and one load at a time. loadAd checks the loading flag and the
 * held ad, marks a load as running, and hands vf2.load a listener whose failure callback clears
 * the flag again. The instance and showing fields are static, so they are shared across the app.
 */
package app.ads.manager;

import android.app.Application;
import android.util.Log;

import c.g.b.b.e.a.vf2;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

/**
 * Holds the app-open ad shown when the app comes to the foreground (App.onActivityStarted). The SDK
 * stand-in never fills a load, so no ad is ever held and the app goes on without one.
 */
public class AppOpenAdManager {
    public static AppOpenAdManager instance;
    /** An app-open ad is on screen. */
    public static boolean showing;

    public Application application;
    public Listener listener;
    /** The loaded ad, null when none is ready. */
    public vf2 ad;
    /** A load is on its way. */
    public boolean loading;

    /**
     * Asks for an app-open ad, unless one is ready or already on its way.
     */
    public void loadAd() {
        // A call while a load runs or an ad is held does nothing, so repeated calls send no
        // duplicate requests.
        if (loading || isAdAvailable()) {
            return;
        }
        loading = true;
        vf2.load(application, new AdRequest.Builder().build(), new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Clearing the flag is what lets the next loadAd call try again.
                loading = false;
                Log.d("AppOpenAdManager", "app-open ad failed to load: " + errorCode);
            }
        });
    }

    public boolean isAdAvailable() {
        return ad != null;
    }

    /**
     * Who is told about the app-open ad (AppConfig.instance).
     */
    public interface Listener {
    }
}
