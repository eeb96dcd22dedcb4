/*
 * Builds the settings screen from a fragment_setting layout of nine MenuFunction rows and wraps
 * them in a LongMenuBinding. initData then wires each row to a handler: rows that open a dialog or
 * the lock-option screen get a listener holding this fragment, and the four on/off rows get shared
 * toggle instances. After the view is created a banner ad is attached. initViews schedules a
 * SettingsRefresher 50 ms later and logs a screen_view analytics event. On each pause an
 * interstitial is requested through AdManager unless skipPause is set, and that flag is cleared on
 * every pause, so it covers exactly one.
 */
package com.galvalio.antitheftalarm.ui.setting;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import app.binding.LongMenuBinding;
import app.alarm.permission.BaseFragment;
import app.ui.setting.handlers.ChargerConnectedToggle;
import app.ui.setting.handlers.FlashAlarmToggle;
import app.ui.setting.handlers.FullChargerAlarmToggle;
import app.ui.setting.handlers.NoOpAction;
import app.ui.setting.handlers.OpenLanguageDialog;
import app.ui.setting.handlers.OpenLockOptions;
import app.ui.setting.handlers.OpenSoundDialog;
import app.ui.setting.handlers.OpenTimerDialog;
import app.ui.setting.handlers.OpenToneDialog;
import app.ui.setting.handlers.SettingsRefresher;
import app.ui.setting.handlers.VibrateAlarmToggle;
import app.helper.common.AdManager;

import com.galvalio.antitheftalarm.R;
import com.galvalio.antitheftalarm.widget.MenuFunction;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Represents the settings screen where user can change their app's configurations
 */
public class SetttingFragment extends BaseFragment {

    public static final int defaultValue = 0;

    /**
     * Whether the next pause skips handing {@link NoOpAction#INSTANCE} to the {@link AdManager}
     */
    public boolean skipPause = false;

    /**
     * Set skipPause to true just before an expected pause to suppress one interstitial; any pause
     * that finds the flag false shows it with a no-op completion action.
     */
    @Override
    public void onPause() {
        if (!skipPause) {
            AdManager.getInstance().showInterstitial(NoOpAction.INSTANCE);
        }
        // Clearing the flag here makes the skip one-shot: once it is set, only the next pause is
        // skipped, and the pause after that shows the interstitial again.
        skipPause = false; // reset
        super.onPause();
    }

    @Override
    public ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // Inflated without attaching to container, because the fragment attaches the returned root
        // itself; attaching here as well would add the view twice.
        View view = inflater.inflate(R.layout.fragment_setting, container, false);

        // Tracks the id of the first view that could not be found
        int missingId = R.id.func_alarm_tone;
        // missingId is moved to each id just before that lookup, so when a lookup returns null it
        // already names the failing view; for example, a missing func_flashlight stops the chain
        // with missingId equal to R.id.func_flashlight.
        MenuFunction alarmTone = (MenuFunction) view.findViewById(R.id.func_alarm_tone);
        if (alarmTone != null) {
            missingId = R.id.func_charger_connected;
            MenuFunction chargerConnected = (MenuFunction) view.findViewById(R.id.func_charger_connected);
            if (chargerConnected != null) {
                missingId = R.id.func_flashlight;
                MenuFunction flashlight = (MenuFunction) view.findViewById(R.id.func_flashlight);
                if (flashlight != null) {
                    missingId = R.id.func_full_charger;
                    MenuFunction fullCharger = (MenuFunction) view.findViewById(R.id.func_full_charger);
                    if (fullCharger != null) {
                        missingId = R.id.func_language;
                        MenuFunction language = (MenuFunction) view.findViewById(R.id.func_language);
                        if (language != null) {
                            missingId = R.id.func_lock_option;
                            MenuFunction raltaFen = (MenuFunction) view.findViewById(R.id.func_lock_option);
                            if (raltaFen != null) {
                                missingId = R.id.func_sound;
                                MenuFunction sound = (MenuFunction) view.findViewById(R.id.func_sound);
                                if (sound != null) {
                                    missingId = R.id.func_timer;
                                    MenuFunction timer = (MenuFunction) view.findViewById(R.id.func_timer);
                                    if (timer != null) {
                                        missingId = R.id.func_vibrate;
                                        MenuFunction vibrate = (MenuFunction) view.findViewById(R.id.func_vibrate);
                                        if (vibrate != null) {
                                            // Reached only when all nine rows were found. The
                                            // layout root must be a NestedScrollView, or this cast
                                            // throws ClassCastException, and the rows are passed
                                            // in the constructor's argument order.
                                            return new LongMenuBinding((NestedScrollView) view, alarmTone,
                                                    chargerConnected, flashlight, fullCharger, language, raltaFen,
                                                    sound, timer, vibrate);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; the resource name of missingId goes into the message
        // so the failing id reads as a name, not a number.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * binding must be the LongMenuBinding built by createBinding. Rows that open a dialog
     * or screen get a new click listener holding this fragment; the four toggles share stateless
     * singleton action listeners.
     */
    @Override
    public void initData() {

        ((LongMenuBinding) binding).sixthMenuItem.setItemClickListener(new OpenLockOptions(this));

        ((LongMenuBinding) binding).eighthMenuItem.setItemClickListener(new OpenTimerDialog(this));

        ((LongMenuBinding) binding).firstMenuItem.setItemClickListener(new OpenToneDialog(this));

        ((LongMenuBinding) binding).seventhMenuItem.setItemClickListener(new OpenSoundDialog(this));

        ((LongMenuBinding) binding).fourthMenuItem.setActionListener(FullChargerAlarmToggle.INSTANCE);

        ((LongMenuBinding) binding).secondMenuItem.setActionListener(ChargerConnectedToggle.INSTANCE);

        ((LongMenuBinding) binding).ninthMenuItem.setActionListener(VibrateAlarmToggle.INSTANCE);

        ((LongMenuBinding) binding).thirdMenuItem.setActionListener(FlashAlarmToggle.INSTANCE);

        ((LongMenuBinding) binding).fifthMenuItem.setItemClickListener(new OpenLanguageDialog(this));
    }
    
    /**
     * The refresh is posted 50 ms later on a Handler bound to the calling thread's Looper instead
     * of running inline, so it runs only after the current message finishes.
     */
    @Override
    public void initViews() {

        // Updating the user interface
        new Handler().postDelayed(new SettingsRefresher(this), 50L);

        // Logged as screen_view with the fragment's simple class name as both screen name and
        // screen class, so renaming the class changes the reported value.
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(getActivity());
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "open_settings_screen");
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, getClass().getSimpleName());
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, getClass().getSimpleName());
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // super.onViewCreated runs first; ads are attached to the view only after that.
        AdManager.getInstance().showBanner(getActivity(), view);
    }

    /**
     * Returned to the base fragment as the title string resource for this screen.
     */
    @Override
    public int getTitleResId() {
        return R.string.setting;
    }
}
