/*
 * Holds one nested callback type, Listener, whose single method lets callers pass a lambda for
 * work to run afterwards.
 */
package app.common.util;

/**
 * Callbacks passed between screens and the ads glue.
 */
public interface Callbacks {

    /**
     * Runs once an action is done, e.g. after the interstitial shown when leaving a screen.
     */
    interface Listener {
        void onCallback();
    }
}
