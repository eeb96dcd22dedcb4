/*
 * Stand-in for the unavailable Google Mobile Ads SDK, written for this project under the name the
 * app's code calls. No network, no ads: initialisation completes, every load reports "no fill"
 * (error code 3) to its listener, nothing is shown.
 */
package c.g.b.b.e.a;

import android.content.Context;
import android.util.Log;

/**
 * Hears the end of initialisation (from cm2.w6) and marks its settings manager initialised.
 */
public final class hn2 {
    public final fn2 a;

    public hn2(fn2 settingManager, Context context) {
        // The context is not kept: completing needs only the settings manager.
        this.a = settingManager;
    }

    /** Initialisation completed. */
    public void a() {
        synchronized (a.b) {
            a.d = false;
            a.e = true;
            a.h = new in2(a);
        }
        Log.i(c.g.b.b.b.l.e_2.TAG, "Ads stand-in initialised");
    }
}
