package app.ui.password.listener;

import android.view.View;

import app.binding.PinCodeFragmentBinding;

import com.galvalio.antitheftalarm.ui.password.PinCodeFragment;

public final class PinKey6Listener implements View.OnClickListener {

    public final PinCodeFragment fragment;

    public PinKey6Listener(PinCodeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Each tap appends "6" to pinView as it stands; no length check is made here.
     */
    @Override
    public final void onClick(View view) {
        ((PinCodeFragmentBinding) this.fragment.binding).pinView.append("6");
    }
}
