package app.ui.setting.handlers;

import app.binding.LongMenuBinding;

import com.galvalio.antitheftalarm.ui.setting.SetttingFragment;

import common.util.Prefs;

/**
 * Syncs the settings switches with the stored preferences.
 */
public final class SettingsRefresher implements Runnable {
    public final SetttingFragment fragment;

    public SettingsRefresher(SetttingFragment fragment) {
        this.fragment = fragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Assumes the fragment's binding is a LongMenuBinding; any other type throws
        // ClassCastException here.
        LongMenuBinding binding = (LongMenuBinding) this.fragment.binding;
        binding.menuFullCharger.setSwChecked(Prefs.getBoolean("full charger alarm", false));
        binding.menuChargerConnected.setSwChecked(Prefs.getBoolean("notifi charger connected", false));
        // Vibrate defaults to on, while the other switches default to off.
        binding.menuVibrate.setSwChecked(Prefs.getBoolean("vibrate during alarm", true));
        binding.menuFlash.setSwChecked(Prefs.getBoolean("flash during alarm", false));
    }
}
