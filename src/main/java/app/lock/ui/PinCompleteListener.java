/*
 * Checks a fully entered PIN against the stored PIN code and reports success or failure to the
 * layout's listener, cast to LockView. For a wrong PIN it shows the field's error state, clears
 * the field, reports, and then shakes the lock root for 700 ms.
 */
package app.lock.ui;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.galvalio.antitheftalarm.widget.PinCodeLayout;
import com.galvalio.antitheftalarm.widget.PinView;

public final class PinCompleteListener implements PinView.OnPinEnteredListener {
	public final PinCodeLayout layout;

	@Override
	public final void onPinEntered(String concatenatedPin) {
		// The listener must already be set here, since it is used without a null check.
		PinCodeLayout pinCodeLayout = this.layout;
		if (concatenatedPin.equals(app.common.util.AppUtils.getPinCode())) {
			((LockView) pinCodeLayout.listener).handleResult(PasswordConfirmCallback.Result.SUCCESS, concatenatedPin);
		} else {
			pinCodeLayout.binding.pinView.showError();
			pinCodeLayout.binding.pinView.setText("");
			((LockView) pinCodeLayout.listener).handleResult(PasswordConfirmCallback.Result.FAILED, concatenatedPin);
			YoYo.with(Techniques.Shake).duration(700L).playOn(pinCodeLayout.lockBinding.rootLayout);
		}
		// Clears the field after either outcome so the next attempt starts empty; after a mismatch
		// this repeats the earlier clear.
		pinCodeLayout.binding.pinView.setText("");
	}

	public PinCompleteListener(PinCodeLayout pinCodeLayout) {
		this.layout = pinCodeLayout;
	}
}
