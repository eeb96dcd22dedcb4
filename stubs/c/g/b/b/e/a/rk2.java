/*
 * Stand-in for the unavailable Google Mobile Ads SDK, written for this project under the name the
 * app's code calls. No network, no ads: initialisation completes, every load reports "no fill"
 * (error code 3) to its listener, nothing is shown.
 */
package c.g.b.b.e.a;

/**
 * The SDK's client-side singletons (j, set up by l0.a); f reads flags.
 */
public final class rk2 {
    public static rk2 j;
    public final Flags f = new Flags();

    /** Reads a flag: no overrides are ever fetched, so each flag has its default value. */
    public static final class Flags {
        public <T> T a(y<T> flag) {
            return flag.b;
        }
    }
}
