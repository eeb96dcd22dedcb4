/*
 * Password-confirm listener that LockOverlayManager attaches to its lock view; it holds the
 * manager that created it.
 */
package app.guard;

import app.lock.ui.LockView;

public class PasswordConfirmAdapter implements LockView.PasswordConfirmListener {

    public final LockOverlayManager owner;

    public PasswordConfirmAdapter(LockOverlayManager owner) {
        this.owner = owner;
    }
}
