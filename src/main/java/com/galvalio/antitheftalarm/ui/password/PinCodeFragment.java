/*
 * Drives the PIN screen for setting a PIN or checking one. initViews binds the header, creates a
 * CameraPreview on the TextureView, clears the PinView and picks the prompt from the activity
 * intent's action. initData gives each digit button and the clear button its own listener built
 * around this fragment, and gives the PinView a PinCodeListener for completed entries. A completed
 * PIN goes either to verifyPin, which compares it with the stored PIN, or to onPinEntered, which
 * runs the enter-then-confirm flow. Both failure paths clear the PinView and the confirmation
 * state, and onDestroyView closes the camera.
 */
package com.galvalio.antitheftalarm.ui.password;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.common.util.AppUtils;
import app.binding.PinCodeFragmentBinding;
import app.binding.MessageBinding;
import app.alarm.permission.BaseFragment;
import app.antitheft.util.CameraPreview;
import app.ui.password.listener.PinKey0Listener;
import app.ui.password.listener.PinKey1Listener;
import app.ui.password.listener.PinKey2Listener;
import app.ui.password.listener.PinKey3Listener;
import app.ui.password.listener.PinKey4Listener;
import app.ui.password.listener.PinKey5Listener;
import app.ui.password.listener.PinKey6Listener;
import app.ui.password.listener.PinKey7Listener;
import app.ui.password.listener.PinKey8Listener;
import app.ui.password.listener.PinKey9Listener;
import app.ui.password.listener.PinClearListener;
import app.ui.password.listener.PinCodeListener;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.galvalio.antitheftalarm.App;
import com.galvalio.antitheftalarm.R;
import com.galvalio.antitheftalarm.widget.PinView;

import java.util.Objects;

public class PinCodeFragment extends BaseFragment {
    /**
     * False while the first PIN is awaited; it becomes true after onPinEntered stores firstPin.
     */
    public Boolean isConfirming = false;
    public String firstPin = "";
    public String action = "";
    /**
     * Counts verification failures for this fragment instance; nothing in this class resets it.
     */
    public int wrongAttempts = 0;
    public CameraPreview intruderCapture;
    public MessageBinding headerBinding;

    @Override
    public int getTitleResId() {
        return R.string.change_pin_code;
    }

    @Override
    public void initViews() {
        headerBinding = MessageBinding.bind(((PinCodeFragmentBinding) binding).lockViewBinding.getRoot());
        // Created here and closed in onDestroyView.
        intruderCapture = new CameraPreview(((PinCodeFragmentBinding) binding).textureView, getActivity());
        ((PinCodeFragmentBinding) binding).pinView.setAnimationEnable(true);
        ((PinCodeFragmentBinding) binding).pinView.setText("");
        // A missing action becomes the empty string so the switch below does not throw; the empty
        // string shows the plain PIN prompt.
        action = requireActivity().getIntent().getAction() != null ? requireActivity().getIntent().getAction() : "";
        switch (action) {
            // This action shows the same new-PIN prompt as "action set up pin code when change".
            case "action check pattern code switch":
                headerBinding.messageText.setText(getResources().getString(R.string.enter_new_pin_code));
                break;
            case "action change pin code":
                headerBinding.messageText.setText(getResources().getString(R.string.enter_pin_code));
                break;
            case "action check password from service":
                // If the package is not found, the exception is caught and the header keeps the
                // layout's own icon and text.
                String packageName = requireActivity().getIntent().getStringExtra("package name");
                try {
                    headerBinding.iconImage.setImageDrawable(AppUtils.getAppIcon(getContext(), packageName));
                    headerBinding.messageText.setText(AppUtils.getAppName(getContext(), packageName));
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                break;
            case "action set up pin code when change":
                headerBinding.messageText.setText(getResources().getString(R.string.enter_new_pin_code));
                break;
            // Any action not listed here, including the empty string, gets the plain PIN prompt.
            default:
                headerBinding.messageText.setText(getResources().getString(R.string.enter_pin_code));
        }
    }

    /**
     * Listeners are attached here, after initViews has set up the header and PinView they update.
     */
    @Override
    public void initData() {
        ((PinCodeFragmentBinding) binding).btn0.setOnClickListener(new PinKey0Listener(this));
        ((PinCodeFragmentBinding) binding).btn1.setOnClickListener(new PinKey1Listener(this));
        ((PinCodeFragmentBinding) binding).btn2.setOnClickListener(new PinKey2Listener(this));
        ((PinCodeFragmentBinding) binding).btn3.setOnClickListener(new PinKey3Listener(this));
        ((PinCodeFragmentBinding) binding).btn4.setOnClickListener(new PinKey4Listener(this));
        ((PinCodeFragmentBinding) binding).btn5.setOnClickListener(new PinKey5Listener(this));
        ((PinCodeFragmentBinding) binding).btn6.setOnClickListener(new PinKey6Listener(this));
        ((PinCodeFragmentBinding) binding).btn7.setOnClickListener(new PinKey7Listener(this));
        ((PinCodeFragmentBinding) binding).btn8.setOnClickListener(new PinKey8Listener(this));
        ((PinCodeFragmentBinding) binding).btn9.setOnClickListener(new PinKey9Listener(this));
        ((PinCodeFragmentBinding) binding).btnClear.setOnClickListener(new PinClearListener(this));
        ((PinCodeFragmentBinding) binding).pinView.setOnCheckPinCode(new PinCodeListener(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guarded because intruderCapture is assigned only in initViews.
        if (intruderCapture != null) {
            intruderCapture.closeCamera();
        }
    }

    /**
     * Uses an exact string comparison with AppUtils.getPinCode(), so pin must not be null. A match
     * finishes the activity without setting a result; a mismatch goes to onPinFailed.
     */
    public final void verifyPin(String pin) {
        if (pin.equals(AppUtils.getPinCode())) {
            // Throws a NullPointerException if App.getInstance() returns null, before the activity
            // can finish.
            Objects.requireNonNull(App.getInstance());
            requireActivity().finish();
        } else {
            onPinFailed(pin);
        }
    }

    /**
     * This is a two-call flow. The first call stores the PIN, clears the PinView and asks for
     * confirmation. The second call compares against that stored PIN. For example, entering 1234
     * and then 1234 saves the PIN, while 1234 followed by 1243 calls resetPinEntry, so the next
     * entry is treated as a new first PIN.
     */
    public final void onPinEntered(String pin) {
        if (isConfirming) {
            if (pin.equals(firstPin)) {
                // Saving a PIN replaces any stored pattern
                AppUtils.preferences.edit().putString("pin code", pin).apply();
                // The pattern is blanked in a separate edit after the PIN is written.
                AppUtils.preferences.edit().putString("pattern code", "").apply();
                showToast(getResources().getString(R.string.message_confirm_pin_code_success));
                // RESULT_OK is set before finish, so it reaches whoever started the activity for a
                // result.
                requireActivity().setResult(Activity.RESULT_OK);
                requireActivity().finish();
            } else {
                resetPinEntry();
            }
        } else {
            isConfirming = Boolean.TRUE;
            firstPin = pin;
            ((PinCodeFragmentBinding) binding).pinView.setText("");
            headerBinding.messageText.setText(getResources().getString(R.string.message_confirm_pin_code));
        }
    }

    /**
     * The threshold is read from the preference, 3 by default. With 3, the first two failures take
     * no picture, and the third and every later one calls takePicture with the wrong PIN. A
     * failure also clears the confirmation state, so any half-finished setup starts over.
     */
    public final void onPinFailed(String pin) {
        // Handle failed attempts (e.g., take a picture for tracking)
        int wrongPassEntries = AppUtils.getInt("intruder selfie entries", 3);
        ++wrongAttempts;
        if (wrongAttempts >= wrongPassEntries) {
            intruderCapture.takePicture(getContext(), pin);
        }
        // The header shakes and the PinView shows its error state before it is emptied for the
        // next try.
        YoYo.with(Techniques.Shake).duration(700).playOn(headerBinding.messageText);
        ((PinCodeFragmentBinding) binding).pinView.showError();
        ((PinCodeFragmentBinding) binding).pinView.setText("");
        isConfirming = Boolean.FALSE;
        firstPin = "";
    }

    /**
     * Used when the confirmation PIN differs from the first one. It does not count an attempt or
     * take a picture, and it shows the mismatch message instead of a prompt.
     */
    public final void resetPinEntry() {
        YoYo.with(Techniques.Shake).duration(700).playOn(headerBinding.messageText);
        ((PinCodeFragmentBinding) binding).pinView.showError();
        ((PinCodeFragmentBinding) binding).pinView.setText("");
        isConfirming = Boolean.FALSE;
        firstPin = "";
        headerBinding.messageText.setText(getResources().getString(R.string.error_message_confirm_pin_code));
    }

    @Override
    public ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // Inflates the layout and checks each required view in a fixed order: the ten digit
        // buttons, btnX, ll_content, ll_header, ll_header_lockview, ln_number, pin_view and
        // textureview. missingId is updated before each lookup, so if btn5 is absent the exception
        // names btn5 and the later views are never checked.
        View view = inflater.inflate(R.layout.fragment_pin_code, container, false);
        int missingId = R.id.btn0;
        AppCompatButton btn0 = (AppCompatButton) view.findViewById(R.id.btn0);
        if (btn0 != null) {
            missingId = R.id.btn1;
            AppCompatButton btn1 = (AppCompatButton) view.findViewById(R.id.btn1);
            if (btn1 != null) {
                missingId = R.id.btn2;
                AppCompatButton btn2 = (AppCompatButton) view.findViewById(R.id.btn2);
                if (btn2 != null) {
                    missingId = R.id.btn3;
                    AppCompatButton btn3 = (AppCompatButton) view.findViewById(R.id.btn3);
                    if (btn3 != null) {
                        missingId = R.id.btn4;
                        AppCompatButton btn4 = (AppCompatButton) view.findViewById(R.id.btn4);
                        if (btn4 != null) {
                            missingId = R.id.btn5;
                            AppCompatButton btn5 = (AppCompatButton) view.findViewById(R.id.btn5);
                            if (btn5 != null) {
                                missingId = R.id.btn6;
                                AppCompatButton btn6 = (AppCompatButton) view.findViewById(R.id.btn6);
                                if (btn6 != null) {
                                    missingId = R.id.btn7;
                                    AppCompatButton btn7 = (AppCompatButton) view.findViewById(R.id.btn7);
                                    if (btn7 != null) {
                                        missingId = R.id.btn8;
                                        AppCompatButton btn8 = (AppCompatButton) view.findViewById(R.id.btn8);
                                        if (btn8 != null) {
                                            missingId = R.id.btn9;
                                            AppCompatButton btn9 = (AppCompatButton) view.findViewById(R.id.btn9);
                                            if (btn9 != null) {
                                                missingId = R.id.btnX;
                                                // The clear key is an image view with id btnX, not a
                                                // button.
                                                AppCompatImageView btnClear = (AppCompatImageView) view.findViewById(R.id.btnX);
                                                if (btnClear != null) {
                                                    missingId = R.id.ll_content;
                                                    ConstraintLayout content = (ConstraintLayout) view.findViewById(R.id.ll_content);
                                                    if (content != null) {
                                                        missingId = R.id.ll_header;
                                                        FrameLayout header = (FrameLayout) view.findViewById(R.id.ll_header);
                                                        if (header != null) {
                                                            missingId = R.id.ll_header_lockview;
                                                            View headerLockView = view.findViewById(R.id.ll_header_lockview);
                                                            if (headerLockView != null) {
                                                                // The header include is wrapped in a MessageBinding,
                                                                // and initViews takes its root to bind the message
                                                                // text and icon.
                                                                MessageBinding lockViewBinding = MessageBinding.bind(headerLockView);
                                                                missingId = R.id.ln_number;
                                                                LinearLayout numberLayout = (LinearLayout) view.findViewById(R.id.ln_number);
                                                                if (numberLayout != null) {
                                                                    missingId = R.id.pin_view;
                                                                    PinView pinView = (PinView) view.findViewById(R.id.pin_view);
                                                                    if (pinView != null) {
                                                                        missingId = R.id.textureview;
                                                                        TextureView textureView = (TextureView) view.findViewById(R.id.textureview);
                                                                        if (textureView != null) {
                                                                            // The root is cast to ConstraintLayout, so the
                                                                            // layout's top-level view must be one.
                                                                            return new PinCodeFragmentBinding((ConstraintLayout) view, btn0,
                                                                                    btn1, btn2, btn3, btn4,
                                                                                    btn5, btn6, btn7, btn8,
                                                                                    btn9, btnClear, content, header, lockViewBinding,
                                                                                    numberLayout, pinView, textureView);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full resource name for the id held in missingId, which is the
        // first view that was not found.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
