/*
 * Wraps a LockView so it can be passed where a fingerprint authentication callback is expected.
 */
package app.lock.ui;

import app.antitheft.util.FingerprintHelper;

public class LockViewHolder implements FingerprintHelper.AuthCallback {

	public final LockView lockView;

	public LockViewHolder(LockView lockView) {
		this.lockView = lockView;
	}

}
