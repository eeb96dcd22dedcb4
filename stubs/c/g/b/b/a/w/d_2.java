/*
 * Stand-in for the unavailable Google Mobile Ads SDK, written for this project under the name the
 * app's code calls. No network, no ads: initialisation completes, every load reports "no fill"
 * (error code 3) to its listener, nothing is shown.
 */
package c.g.b.b.a.w;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import c.g.b.b.e.a.gn2;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

/**
 * An interstitial ad. Its unit id and listener sit in a; loadAd reports "no fill" to that listener.
 */
public final class d_2 {
    public final gn2 a = new gn2();

    public d_2(Context context) {
        // Nothing is ever loaded or shown, so the context is not kept.
    }

    /** Posts "no fill" to the listener set at the time it is delivered. */
    public void loadAd(AdRequest request) {
        Log.d(c.g.b.b.b.l.e_2.TAG, "interstitial " + a.f + ": no network, no fill");
        // Unlike the SDK, which requests an ad over the network, this always reports no fill,
        // posted to the main looper.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AdListener listener = a.b;
                if (listener != null) {
                    listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            }
        });
    }
}
