/*
 * Stand-in for the unavailable Google Mobile Ads SDK, written for this project under the name the
 * app's code calls. No network, no ads: initialisation completes, every load reports "no fill"
 * (error code 3) to its listener, nothing is shown.
 */
package com.google.android.gms.ads;

/**
 * Hears how an ad load went. The stand-in only ever reports a failure.
 */
public abstract class AdListener {

    /** The load failed; errorCode is AdRequest.ERROR_CODE_NO_FILL. */
    public abstract void onAdFailedToLoad(int errorCode);
}
