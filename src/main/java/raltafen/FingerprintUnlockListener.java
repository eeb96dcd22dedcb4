/*
 * Stateless switch listener, shared through INSTANCE, that writes each new checked state under
 * "fingerprint unlock" through AppUtils.putBoolean.
 */
package raltafen;

import app.common.util.AppUtils;

import com.galvalio.antitheftalarm.widget.MenuFunction;

public final class FingerprintUnlockListener implements MenuFunction.SwitchListener {
    public static final FingerprintUnlockListener INSTANCE = new FingerprintUnlockListener();

    @Override
    public final void onCheckedChanged(boolean checked) {
        AppUtils.putBoolean("fingerprint unlock", checked);
    }
}
