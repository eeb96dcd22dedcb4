/*
 * Stand-in for the unavailable Google Mobile Ads SDK, written for this project under the name the
 * app's code calls. No network, no ads: initialisation completes, every load reports "no fill"
 * (error code 3) to its listener, nothing is shown.
 */
package c.g.b.b.e.a;

import android.content.Context;

/**
 * The SDK's flags, and the set-up of the reader (rk2.j) that answers them.
 */
public final class l0 {
    /** Whether the initialisation functionality is available: it is, initialisation completes. */
    public static final y<Boolean> R2 = new y<>("gads:init:available", Boolean.TRUE);

    /**
     * Readies the flag reader before the first read. Without a network there are no overrides to
     * fetch, so nothing is read from the context.
     */
    public static void a(Context context) {
        if (rk2.j == null) {
            rk2.j = new rk2();
        }
    }
}
