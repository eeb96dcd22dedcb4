/*
 * Hides a screen's banner area when its ad fails to load, using the container and shimmer that
 * AdManager.showBanner passed in.
 */
package app.helper.common;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;

/**
 * Hears the load of a banner: when it fails, the loading shimmer stops and it and the banner
 * container are hidden, so the screen keeps no empty slot.
 */
public final class BannerAdListener extends AdListener {
    public final AdManager adManager;
    public final ViewGroup container;
    /** The loading placeholder; null when the screen has none. */
    public final ShimmerFrameLayout shimmer;

    public BannerAdListener(AdManager adManager, ViewGroup container, ShimmerFrameLayout shimmer) {
        this.adManager = adManager;
        this.container = container;
        this.shimmer = shimmer;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // Logged under the AdManager tag, so banner and interstitial failures show together.
        Log.d("AdManager", "banner failed to load: " + errorCode);
        if (shimmer != null) {
            shimmer.stopShimmer();
            shimmer.setVisibility(View.GONE);
        }
        // The container is hidden even when there is no shimmer, and nothing here shows it again.
        container.setVisibility(View.GONE);
    }
}
