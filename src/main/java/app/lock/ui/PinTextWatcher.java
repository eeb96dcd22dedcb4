/*
 * Watches the PIN field and calls its entered listener with the full text once the text length
 * equals the view's item count.
 */
package app.lock.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.galvalio.antitheftalarm.widget.PinView;

public class PinTextWatcher implements TextWatcher {
	public final PinView pinView;

	public PinTextWatcher(PinView pinView) {
		this.pinView = pinView;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// With an item count of 4, the fourth digit triggers the callback; shorter or cleared text
		// does nothing. pinEnteredListener must be set.
		if (this.pinView.getItemCount() == this.pinView.getText().length())
			this.pinView.pinEnteredListener.onPinEntered(this.pinView.getText().toString());
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}
}
