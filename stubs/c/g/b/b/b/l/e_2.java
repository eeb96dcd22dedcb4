/*
 * Stand-in for the unavailable Google Mobile Ads SDK, written for this project under the name the
 * app's code calls. No network, no ads: initialisation completes, every load reports "no fill"
 * (error code 3) to its listener, nothing is shown.
 */
package c.g.b.b.b.l;

import android.util.Log;

/**
 * The SDK's log: writes to logcat under the tag "Ads".
 */
public final class e_2 {
    public static final String TAG = "Ads";

    /** Logs a warning. */
    public static void V1(String message) {
        Log.w(TAG, message);
    }

    /** Logs a failed initialisation with its cause. */
    public static void J1(String message, Throwable cause) {
        Log.e(TAG, message, cause);
    }

    /** Logs a failed remote call with its cause. */
    public static void Q1(String message, Throwable cause) {
        Log.e(TAG, message, cause);
    }
}
