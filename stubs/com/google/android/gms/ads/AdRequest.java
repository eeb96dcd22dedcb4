/*
 * Stand-in for the unavailable Google Mobile Ads SDK, written for this project under the name the
 * app's code calls. No network, no ads: initialisation completes, every load reports "no fill"
 * (error code 3) to its listener, nothing is shown.
 */
package com.google.android.gms.ads;

/**
 * An ad request, made with a Builder. It carries nothing, since nothing is sent.
 */
public final class AdRequest {
    /** The request was fine but no ad was there to serve. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public static final class Builder {
        /**
         * Builds a request that carries nothing, unlike the SDK's Builder, whose request carries
         * targeting and extras.
         */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
