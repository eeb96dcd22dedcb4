/*
 * Stand-in for the unavailable Google Mobile Ads SDK, written for this project under the name the
 * app's code calls. No network, no ads: initialisation completes, every load reports "no fill"
 * (error code 3) to its listener, nothing is shown.
 */
package c.g.b.b.e.a;

/**
 * The initialisation status of a settings manager (fn2.h), set when initialisation ends.
 */
public final class in2 {
    public final fn2 a;

    public in2(fn2 settingManager) {
        this.a = settingManager;
    }
}
