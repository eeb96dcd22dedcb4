/*
 * Stand-in for the unavailable Google Mobile Ads SDK, written for this project under the name the
 * app's code calls. No network, no ads: initialisation completes, every load reports "no fill"
 * (error code 3) to its listener, nothing is shown.
 */
package c.g.b.b.e.a;

/**
 * The mediation adapter creator handed to the manager (cm2.L4). The stand-in has no adapters, so it
 * holds nothing.
 */
public final class za {
}
