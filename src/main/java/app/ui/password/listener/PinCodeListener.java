/*
 * Routes an entered PIN by the fragment's action string, in the same way as the pattern listener
 * but without returning a result. Two actions pass the PIN straight to the fragment's own
 * onPinEntered. The check actions compare it with AppUtils.getPinCode, and any action not listed
 * goes to verifyPin.
 */
package app.ui.password.listener;

import android.content.Intent;

import app.guard.ServiceLauncher;
import app.common.util.AppUtils;
import com.galvalio.antitheftalarm.App;
import com.galvalio.antitheftalarm.R;
import com.galvalio.antitheftalarm.service.AntiTheftService;
import com.galvalio.antitheftalarm.ui.password.PinCodeFragment;
import com.galvalio.antitheftalarm.widget.PinView;

import java.util.Objects;

public final class PinCodeListener implements PinView.OnPinEnteredListener {

    public final PinCodeFragment fragment;

    public PinCodeListener(PinCodeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Handles an entered PIN for the fragment's current action.
     */
    @Override
    public final void onPinEntered(String pin) {
        PinCodeFragment self = this.fragment;
        String text = self.action;
        // A null action would throw NullPointerException on this String switch.
        switch (text) {
            case "action check pattern code switch":
            case "action set up pin code when change":
                self.onPinEntered(pin);
                break;
            // A correct PIN moves on to the pattern screen before the success toast; a wrong one
            // only resets the entry and skips onPinFailed.
            case "action check pin code switch":
                if (pin.equals(AppUtils.getPinCode())) {
                    self.navigate(R.id.action_nav_pin_code_to_nav_pattern_code);
                    self.showToast(self.getResources().getString(R.string.message_confirm_pin_code_success));
                } else {
                    self.resetPinEntry();
                }
                break;
            case "action change pin code":
                if (pin.equals(AppUtils.getPinCode())) {
                    // Rewrites the host intent's action to the change-setup value and reruns
                    // initViews, so the fragment rebuilds for entering a new PIN.
                    self.requireActivity().getIntent().setAction("action set up pin code when change");
                    self.initViews();
                } else {
                    self.onPinFailed(pin);
                }
                break;
            // Same disable steps as the pattern path: clear device admin, set the detection type
            // to 0, stop the service if it is running, then finish.
            case "action check password anti theft":
                if (pin.equals(AppUtils.getPinCode())) {
                    if (AppUtils.clearDeviceAdmin(self.requireContext())) {
                        Objects.requireNonNull(App.getInstance());
                    }
                    AppUtils.putInt("detection type", 0);
                    if (ServiceLauncher.getInstance(self.getActivity()).isServiceRunning(AntiTheftService.class)) {
                        Intent intent = new Intent(self.getActivity(), AntiTheftService.class);
                        intent.setAction("stop anti theft");
                        self.getActivity().startService(intent);
                    }
                    self.requireActivity().finish();
                } else {
                    self.onPinFailed(pin);
                }
                break;
            case "action check password from service":
                if (pin.equals(AppUtils.getPinCode())) {
                    Objects.requireNonNull(App.getInstance());
                    // A correct PIN finishes only this activity, whereas the pattern listener
                    // calls finishAffinity in the same case.
                    self.requireActivity().finish();
                } else {
                    self.onPinFailed(pin);
                }
                break;
            default:
                // Unlisted or unknown actions leave the comparison to the fragment's verifyPin.
                self.verifyPin(pin);
                break;
        }
    }
}
