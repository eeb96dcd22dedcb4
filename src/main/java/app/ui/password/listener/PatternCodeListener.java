/*
 * Interprets a finished lock pattern according to the fragment's action string. The three
 * setup-style actions use two steps: the first entry goes to onFirstPatternEntered, and once
 * isConfirming is set, a later entry must equal firstPattern before AppUtils.savePatternCode
 * stores it. Check-style actions compare the drawn pattern with AppUtils.getPatternCode and, on a
 * match, finish, navigate or switch the fragment into change mode; mismatches go to
 * onPatternFailed. The returned int gives the lock view the outcome.
 */
package app.ui.password.listener;

import android.app.Activity;
import android.content.Intent;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import app.guard.ServiceLauncher;
import app.common.util.AppUtils;
import com.galvalio.antitheftalarm.App;
import com.galvalio.antitheftalarm.R;
import com.galvalio.antitheftalarm.service.AntiTheftService;
import com.galvalio.antitheftalarm.ui.main.MainActivity;
import com.galvalio.antitheftalarm.ui.password.PatternCodeFragment;
import com.galvalio.antitheftalarm.widget.PatternLockView;

import java.util.Objects;

public final class PatternCodeListener implements PatternLockView.OnPatternListener {

    /**
     * The listener reads and writes the fragment's action, isConfirming, firstPattern and
     * headerBinding directly, so those fields are shared state.
     */
    public final PatternCodeFragment fragment;

    public PatternCodeListener(PatternCodeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Handles a drawn pattern for the fragment's current action.
     *
     * @return 1 when the pattern is accepted, 2 when it is rejected, 0 when a confirmation is still needed
     */
    @Override
    public final int onPatternComplete(PatternLockView.Pattern result) {
        PatternCodeFragment self = this.fragment;
        // A switch on a String throws NullPointerException if action is null, so the fragment must
        // set action before any pattern can complete.
        String text = self.action;
        // Every check calls pattern.equals(...), so a null saved or first pattern simply never
        // matches.
        final String pattern = result.text;
        switch (text) {
            // First-run setup: a confirmed pattern is saved, the setup-complete flag is set,
            // MainActivity starts, and this activity finishes so Back cannot return to setup.
            case "action set up pattern code":
                if (!self.isConfirming) {
                    self.onFirstPatternEntered(pattern);
                } else if (pattern.equals(self.firstPattern)) {
                    self.showToast(self.getResources().getString(R.string.message_confirm_pattern_code_success));
                    // Stores firstPattern rather than pattern; on this branch the two are equal.
                    AppUtils.savePatternCode(self.firstPattern);
                    AppUtils.putBoolean("first time setup complete", true);
                    Objects.requireNonNull(App.getInstance());
                    self.startActivity(new Intent(self.getActivity(), MainActivity.class));
                    self.getActivity().finish();
                    return 1;
                } else {
                    self.resetPatternInput();
                    return 2;
                }
                // After a first entry, control falls through to the final return 0, which means a
                // confirmation is still awaited.
                break;
            case "action check pin code switch":
                if (!self.isConfirming) {
                    self.onFirstPatternEntered(pattern);
                } else if (pattern.equals(self.firstPattern)) {
                    AppUtils.savePatternCode(pattern);
                    self.showToast(self.getResources().getString(R.string.message_confirm_pattern_code_success));
                    // RESULT_OK tells the calling activity that the new pattern was stored.
                    self.requireActivity().setResult(Activity.RESULT_OK);
                    self.requireActivity().finish();
                    return 1;
                } else {
                    self.resetPatternInput();
                    return 2;
                }
                break;
            case "action set up pattern code when change":
                if (!self.isConfirming) {
                    self.onFirstPatternEntered(pattern);
                } else if (pattern.equals(self.firstPattern)) {
                    AppUtils.savePatternCode(pattern);
                    self.showToast(self.getResources().getString(R.string.message_change_pattern_code_success));
                    self.requireActivity().setResult(Activity.RESULT_OK);
                    self.requireActivity().finish();
                    return 1;
                } else {
                    // A failed confirmation while changing shakes the header, clears isConfirming
                    // and asks for a new pattern again, so the next entry counts as a fresh first
                    // pattern.
                    YoYo.with(Techniques.Shake).duration(700).playOn(self.headerBinding.messageText);
                    self.isConfirming = false;
                    self.headerBinding.messageText.setText(self.getResources().getString(R.string.enter_new_pattern_code));
                    return 2;
                }
                break;
            // A correct pattern turns protection off. It clears device admin, resets the detection
            // type to 0, sends a running service the "stop anti theft" action, and then finishes
            // the activity.
            case "action check password anti theft":
                if (pattern.equals(AppUtils.getPatternCode())) {
                    if (AppUtils.clearDeviceAdmin(self.requireContext())) {
                        Objects.requireNonNull(App.getInstance());
                    }
                    AppUtils.putInt("detection type", 0);
                    // The stop intent is sent only when the service is running, because
                    // startService on a stopped service would create it just to stop it.
                    if (ServiceLauncher.getInstance(self.getActivity()).isServiceRunning(AntiTheftService.class)) {
                        Intent intent = new Intent(self.getActivity(), AntiTheftService.class);
                        intent.setAction("stop anti theft");
                        self.getActivity().startService(intent);
                    }
                    self.requireActivity().finish();
                    return 1;
                }
                self.onPatternFailed(pattern);
                return 2;
            case "action check password from service":
                if (pattern.equals(AppUtils.getPatternCode())) {
                    Objects.requireNonNull(App.getInstance());
                    // finishAffinity also closes the activities below this one in the task that
                    // share its affinity.
                    self.requireActivity().finishAffinity();
                    return 1;
                }
                self.onPatternFailed(pattern);
                return 2;
            case "action check pattern code switch":
                if (pattern.equals(AppUtils.getPatternCode())) {
                    Objects.requireNonNull(App.getInstance());
                    self.navigate(R.id.action_nav_pattern_code_to_nav_pin_code);
                    return 1;
                }
                self.onPatternFailed(pattern);
                return 2;
            case "action change pattern code":
                if (pattern.equals(AppUtils.getPatternCode())) {
                    // Rewrites the host intent's action to the change-setup value and reruns
                    // initViews, so the fragment rebuilds for entering a new pattern.
                    self.requireActivity().getIntent().setAction("action set up pattern code when change");
                    self.initViews();
                    return 1;
                }
                self.onPatternFailed(pattern);
                return 2;
            default:
                // Any other action string, including unknown ones, is treated as a plain check: a
                // match returns RESULT_OK and finishes.
                if (pattern.equals(AppUtils.getPatternCode())) {
                    Objects.requireNonNull(App.getInstance());
                    self.requireActivity().setResult(Activity.RESULT_OK);
                    self.requireActivity().finish();
                    return 1;
                }
                self.onPatternFailed(pattern);
                return 2;
        }
        // Reached only from the three two-step cases after a first entry.
        return 0;
    }
}
