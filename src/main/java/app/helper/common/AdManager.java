/*
 * Keeps one shared AdManager that asks for interstitials and adds full-width banners to screens.
 * loadInterstitial uses interstitialLoading to avoid double loads, and InterstitialListener clears
 * that flag when a load fails. showInterstitial runs the caller's callback and then asks for
 * another load. showBanner builds one AdView per screen, gives it a BannerAdListener holding that
 * screen's container and shimmer, and loads it.
 */
package app.helper.common;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import app.common.util.Callbacks;
import c.g.b.b.a.w.d_2;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.galvalio.antitheftalarm.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * The app's ads, one per process: the interstitial (set up by SplashActivity) and the banners of
 * the screens. The SDK stand-in never fills a request, so no ad is ever shown.
 */
public class AdManager {
    /** Height of a banner in dp. */
    public static final int BANNER_HEIGHT = 50;
    /**
     * Created lazily by getInstance and then reused for the life of the process.
     */
    private static AdManager instance;

    /**
     * Stays null until it is set from outside; while it is null, loadInterstitial does nothing.
     */
    public d_2 interstitialAd;
    /** A load of interstitialAd is on its way (cleared by {@link InterstitialListener}). */
    public boolean interstitialLoading;

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * Asks for an interstitial, unless there is none set up yet or a load is already on its way.
     */
    public void loadInterstitial() {
        if (interstitialAd == null || interstitialLoading) {
            return;
        }
        // Set before loadAd, so a second call made while this request runs returns early.
        interstitialLoading = true;
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Shows the interstitial, then runs the callback. No interstitial is ever loaded (the SDK
     * stand-in never fills), so the callback runs at once and another load is asked for.
     */
    public void showInterstitial(Callbacks.Listener callback) {
        // The callback runs first, so the caller's next step never waits on an ad.
        callback.onCallback();
        loadInterstitial();
    }

    /** A banner as wide as the screen. */
    public AdSize getAdSize(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // Example: 1080 px at density 2.75 gives 392 dp, since the cast drops the fraction, so the
        // banner is 392 by 50 dp.
        return new AdSize((int) (metrics.widthPixels / metrics.density), BANNER_HEIGHT);
    }

    /**
     * Loads a banner into the screen's banner_container, unless the screen has none or already
     * holds one. The screen's shimmer_container, if any, is stopped and hidden when the load fails.
     */
    public void showBanner(Activity activity, View root) {
        ViewGroup container = (ViewGroup) root.findViewById(R.id.banner_container);
        if (container == null) {
            return;
        }
        // A banner already in the container means this screen was set up before, so a repeat call
        // adds no second one.
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i) instanceof AdView) {
                return;
            }
        }
        // This is null when the layout has no shimmer_container; BannerAdListener checks for that.
        ShimmerFrameLayout shimmer = (ShimmerFrameLayout) root.findViewById(R.id.shimmer_container);
        AdView adView = new AdView(activity);
        adView.setAdUnitId(activity.getString(R.string.admob_banner));
        adView.setAdSize(getAdSize(activity));
        adView.setAdListener(new BannerAdListener(this, container, shimmer));
        // The banner is added before it loads, so the loop above finds it on the next call.
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
