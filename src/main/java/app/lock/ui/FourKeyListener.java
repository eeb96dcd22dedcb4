/*
 * Click handler for the 4 key: appends "4" to the end of the given layout's PIN field, so digits
 * build up in tap order.
 */
package app.lock.ui;

import android.view.View;

import com.galvalio.antitheftalarm.widget.PinCodeLayout;

public final class FourKeyListener implements View.OnClickListener {
	public final PinCodeLayout layout;

	@Override
	public final void onClick(View v) {
		this.layout.binding.pinView.append("4");
	}

	public FourKeyListener(PinCodeLayout pinCodeLayout) {
		this.layout = pinCodeLayout;
	}
}
