/*
 * Stand-in for the unavailable Google Mobile Ads SDK, written for this project under the name the
 * app's code calls. No network, no ads: initialisation completes, every load reports "no fill"
 * (error code 3) to its listener, nothing is shown.
 */
package c.g.b.b.e.a;

import android.content.Context;
import android.util.Log;

/**
 * The SDK's per-process registry (b, created by the caller); a(context, appId) registers the app.
 */
public final class sa {
    public static sa b;

    /** Registers the app id; the stand-in only logs it, since nothing is ever requested. */
    public void a(Context context, String appId) {
        Log.i(c.g.b.b.b.l.e_2.TAG, "Ads stand-in for " + appId + ": no network, every load reports no fill");
    }
}
