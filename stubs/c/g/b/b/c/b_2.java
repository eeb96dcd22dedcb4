/*
 * Stand-in for the unavailable Google Mobile Ads SDK, written for this project under the name the
 * app's code calls. No network, no ads: initialisation completes, every load reports "no fill"
 * (error code 3) to its listener, nothing is shown.
 */
package c.g.b.b.c;

/**
 * Carries the initialisation listener into the manager's initialise call (cm2.w6).
 */
public final class b_2<T> extends ObjectWrapper<T> {

    public b_2(T object) {
        super(object);
    }
}
