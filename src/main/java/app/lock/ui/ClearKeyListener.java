/*
 * Click handler for the PIN pad that empties the PIN field of the layout it was built with,
 * discarding every digit typed so far.
 */
package app.lock.ui;

import android.view.View;

import com.galvalio.antitheftalarm.widget.PinCodeLayout;

public final class ClearKeyListener implements View.OnClickListener {
	public final PinCodeLayout layout;

	@Override
	public final void onClick(View v) {
		this.layout.binding.pinView.setText("");
	}

	public ClearKeyListener(PinCodeLayout pinCodeLayout) {
		this.layout = pinCodeLayout;
	}
}
