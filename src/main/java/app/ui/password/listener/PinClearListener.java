/*
 * Clears the whole PIN field on each tap by setting the bound pinView's text to an empty string,
 * rather than removing one digit.
 */
package app.ui.password.listener;

import android.view.View;

import app.binding.PinCodeFragmentBinding;

import com.galvalio.antitheftalarm.ui.password.PinCodeFragment;

public final class PinClearListener implements View.OnClickListener {

    public final PinCodeFragment fragment;

    public PinClearListener(PinCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ((PinCodeFragmentBinding) this.fragment.binding).pinView.setText("");
    }
}
