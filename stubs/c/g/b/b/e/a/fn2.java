/*
 * Stand-in for the unavailable Google Mobile Ads SDK, written for this project under the name the
 * app's code calls. No network, no ads: initialisation completes, every load reports "no fill"
 * (error code 3) to its listener, nothing is shown.
 */
package c.g.b.b.e.a;

import android.content.Context;

/**
 * The SDK's settings manager, one per process (c()): the initialisation state and the manager
 * (c_4) it drives. Callers lock on b while initialising.
 */
public final class fn2 {
    public static final String VERSION = "stand-in";
    private static fn2 instance;

    public final Object b = new Object();
    public cm2 c_4;
    /** Initialisation has been asked for. */
    public boolean d;
    /** Initialisation has completed. */
    public boolean e;
    /** The application context, set by b(context). */
    public Context g;
    /** The status once initialisation ended. */
    public in2 h;

    public static synchronized fn2 c() {
        if (instance == null) {
            instance = new fn2();
        }
        return instance;
    }

    /** Keeps the application context and creates the manager if there is none yet. */
    public void b(Context context) {
        g = context.getApplicationContext();
        if (c_4 == null) {
            c_4 = new cm2();
        }
    }

    /** The SDK version. */
    public String a() {
        return VERSION;
    }
}
