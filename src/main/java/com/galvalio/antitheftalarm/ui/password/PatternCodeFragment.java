/*
 * Drives the pattern-lock screen for setting, changing and checking a pattern. initViews binds the
 * header message, creates a CameraPreview on the screen's TextureView, can make the drawn pattern
 * invisible, and picks the header text from the activity intent's action. initData hands the
 * pattern view a PatternCodeListener built around this fragment. The public fields hold the
 * two-step entry state (isConfirming, firstPattern) and the count of failed attempts, so code
 * outside the class can read and change them. onFirstPatternEntered, onPatternFailed and
 * resetPatternInput update that state and the header, and onDestroyView closes the camera.
 */
package com.galvalio.antitheftalarm.ui.password;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.common.util.AppUtils;
import app.binding.PatternScreenBinding;
import app.binding.MessageBinding;
import app.alarm.permission.BaseFragment;
import app.antitheft.util.CameraPreview;
import app.ui.password.listener.PatternCodeListener;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.galvalio.antitheftalarm.R;
import com.galvalio.antitheftalarm.widget.PatternLockView;

public class PatternCodeFragment extends BaseFragment {
    /**
     * False while the first pattern is awaited; onFirstPatternEntered sets it to true and
     * resetPatternInput sets it back to false.
     */
    public Boolean isConfirming = false;
    public String firstPattern = "";
    public String action = "";
    /**
     * Counts failures for this fragment instance; nothing in this class resets it.
     */
    public int wrongAttempts = 0;
    /**
     * Created in initViews and closed in onDestroyView.
     */
    public CameraPreview intruderCapture;
    public MessageBinding headerBinding;

    @Override
    public int getTitleResId() {
        return R.string.change_pin_code;
    }

    @Override
    public void initViews() {
        headerBinding = MessageBinding.bind(((PatternScreenBinding) binding).content.getRoot());
        intruderCapture = new CameraPreview(((PatternScreenBinding) binding).textureView, getActivity());
        if (AppUtils.getBoolean("hide pattern ", false)) {
            // Hide the drawn pattern by clearing the dot images and making the colors transparent
            PatternLockView patternLockView = ((PatternScreenBinding) binding).patternLockView;
            // With the dot images null and all three colors transparent, the pattern is drawn
            // invisibly in normal, selected and error states.
            patternLockView.normalDot = null;
            patternLockView.selectedDot = null;
            patternLockView.errorDot = null;
            patternLockView.normalColor = patternLockView.getContext().getResources().getColor(R.color.color_transparent);
            patternLockView.selectedColor = patternLockView.getContext().getResources().getColor(R.color.color_transparent);
            patternLockView.errorColor = patternLockView.getContext().getResources().getColor(R.color.color_transparent);
        }
        // A missing action becomes the empty string because a switch on a null String would throw;
        // the empty string falls to the default prompt.
        action = requireActivity().getIntent().getAction() != null ? requireActivity().getIntent().getAction() : "";
        switch (action) {
            case "action set up pattern code when change":
            case "action set up pattern code":
                headerBinding.messageText.setText(getResources().getString(R.string.enter_new_pattern_code));
                break;
            case "action check password from service":
                // If the package lookup throws NameNotFoundException, the header keeps the
                // layout's own icon and text.
                String packageName = requireActivity().getIntent().getStringExtra("package name");
                try {
                    // The icon is set before the name, so if getAppIcon throws, the name is not
                    // set either.
                    headerBinding.iconImage.setImageDrawable(AppUtils.getAppIcon(getContext(), packageName));
                    headerBinding.messageText.setText(AppUtils.getAppName(getContext(), packageName));
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }

                break;
            case "action check password anti theft":
                headerBinding.messageText.setText(getResources().getString(R.string.enter_pattern_code_stop_alarm));
                break;
            // These two actions fall through to the default and show the ordinary pattern prompt.
            case "action check pattern code switch":
            case "action change pattern code":
            default:
                headerBinding.messageText.setText(getResources().getString(R.string.enter_pattern_code));
        }
        // The first-time setup hint stays visible until the "first time setup complete" preference
        // is true.
        getView().findViewById(R.id.text_first_time_setup).setVisibility(AppUtils.getBoolean("first time setup complete", false) ? View.GONE : View.VISIBLE);

    }

    @Override
    public void initData() {
        ((PatternScreenBinding) binding).patternLockView.setFinishInterruptable(false);
        ((PatternScreenBinding) binding).patternLockView.setCallBack(new PatternCodeListener(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check guards the case where initViews never ran and the field was never
        // assigned.
        if (intruderCapture != null) {
            intruderCapture.closeCamera();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Switches to the confirmation step and stores the first pattern so it can be compared with
     * the next one.
     */
    public final void onFirstPatternEntered(String pattern) {
        isConfirming = Boolean.TRUE;
        firstPattern = pattern;
        headerBinding.messageText.setText(getResources().getString(R.string.message_confirm_pattern_code));
    }

    public final int onPatternFailed(String pattern) {
        // Handle failed attempts (e.g., take a picture for tracking)
        int wrongPassEntries = AppUtils.getInt("intruder selfie entries", 3);
        ++wrongAttempts;
        if (wrongAttempts >= wrongPassEntries) {
            // The failed pattern is passed to takePicture along with the context.
            intruderCapture.takePicture(getContext(), pattern);
        }
        YoYo.with(Techniques.Shake).duration(700).playOn(headerBinding.messageText);
        // Always returns 2, whatever the input.
        return 2;
    }

    /**
     * Returns to the first step of setting a new pattern. firstPattern keeps its old value until
     * the next onFirstPatternEntered overwrites it.
     */
    public final void resetPatternInput() {
        YoYo.with(Techniques.Shake).duration(700).playOn(headerBinding.messageText);
        isConfirming = Boolean.FALSE;
        headerBinding.messageText.setText(getResources().getString(R.string.enter_new_pattern_code));

    }

    @Override
    public ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // Looks up each required view in turn and sets missingId before each lookup. If every view
        // is found it returns the binding; otherwise the exception names the first absent id. For
        // example, if only textureview is missing, the message names textureview.
        View view = inflater.inflate(R.layout.fragment_pattern_code, container, false);
        int missingId = R.id.ll_content;
        ConstraintLayout content = (ConstraintLayout) view.findViewById(R.id.ll_content);
        if (content != null) {
            missingId = R.id.ll_header;
            FrameLayout header = (FrameLayout) view.findViewById(R.id.ll_header);
            if (header != null) {
                missingId = R.id.ll_header_lockview;
                View headerLockView = view.findViewById(R.id.ll_header_lockview);
                if (headerLockView != null) {
                    // The included header is wrapped in a MessageBinding, which gives access to
                    // its icon and message text.
                    MessageBinding menuBinding = MessageBinding.bind(headerLockView);
                    missingId = R.id.pattern_code;
                    PatternLockView patternLockView = (PatternLockView) view.findViewById(R.id.pattern_code);
                    if (patternLockView != null) {
                        missingId = R.id.text_first_time_setup;
                        TextView firstTimeSetupText = (TextView) view.findViewById(R.id.text_first_time_setup);
                        if (firstTimeSetupText != null) {
                            missingId = R.id.textureview;
                            TextureView textureView = (TextureView) view.findViewById(R.id.textureview);
                            if (textureView != null) {
                                return new PatternScreenBinding((ConstraintLayout) view, content, header, menuBinding,
                                        patternLockView, firstTimeSetupText, textureView);
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
