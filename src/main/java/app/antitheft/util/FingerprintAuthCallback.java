/*
 * Reaches its target through the helper's callback and handles only success; the other
 * authentication callbacks keep the parent class's behaviour.
 */
package app.antitheft.util;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import app.lock.ui.LockViewHolder;
import app.lock.ui.PasswordConfirmCallback;

/**
 * Listens for the fingerprint on the lock overlay. A recognised finger is reported to the lock
 * view as a right password, so the overlay is hidden the same way.
 */
public class FingerprintAuthCallback extends FingerprintManagerCompat.AuthenticationCallback {

    public final FingerprintHelper helper;

    public FingerprintAuthCallback(FingerprintHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
        // A callback of any other type, or null, means a recognised finger changes nothing;
        // SUCCESS goes with an empty string, since no password was typed.
        if (helper.callback instanceof LockViewHolder) {
            ((LockViewHolder) helper.callback).lockView.handleResult(PasswordConfirmCallback.Result.SUCCESS, "");
        }
    }
}
