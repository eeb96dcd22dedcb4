/*
 * Stand-in for the unavailable Google Mobile Ads SDK, written for this project under the name the
 * app's code calls. No network, no ads: initialisation completes, every load reports "no fill"
 * (error code 3) to its listener, nothing is shown.
 */
package c.g.b.b.e.a;

/**
 * A setting flag of the SDK: its name and the value it has when nothing overrides it.
 */
public final class y<T> {
    public final String a;
    public final T b;

    public y(String name, T defaultValue) {
        this.a = name;
        this.b = defaultValue;
    }
}
