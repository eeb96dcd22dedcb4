/*
 * Stand-in for the unavailable Google Mobile Ads SDK, written for this project under the name the
 * app's code calls. No network, no ads: initialisation completes, every load reports "no fill"
 * (error code 3) to its listener, nothing is shown.
 */
package c.g.b.b.c;

/**
 * Carries an object (the activity an ad is shown over) into the SDK's remote calls.
 */
public class ObjectWrapper<T> {
    public final T a;

    public ObjectWrapper(T object) {
        this.a = object;
    }
}
