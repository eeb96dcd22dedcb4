/*
 * Stand-in for the unavailable Google Mobile Ads SDK, written for this project under the name the
 * app's code calls. No network, no ads: initialisation completes, every load reports "no fill"
 * (error code 3) to its listener, nothing is shown.
 */
package c.g.b.b.e.a;

import com.google.android.gms.ads.AdListener;

/**
 * What an interstitial (c.g.b.b.a.w.d_2.a) holds: its ad unit id f and its listener b.
 */
public final class gn2 {
    public String f;
    public AdListener b;

    /** Sets the listener that hears the loads. */
    public void a(AdListener listener) {
        b = listener;
    }
}
