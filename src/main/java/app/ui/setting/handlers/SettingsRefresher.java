/*
 * Runnable that copies the four saved alarm switches into the settings screen's switches, using
 * the same keys and defaults as the toggle listeners.
 */
package app.ui.setting.handlers;

import app.binding.LongMenuBinding;

import com.galvalio.antitheftalarm.ui.setting.SetttingFragment;

import app.common.util.AppUtils;

public final class SettingsRefresher implements Runnable {
    public final SetttingFragment fragment;

    public SettingsRefresher(SetttingFragment fragment) {
        this.fragment = fragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // fragment.binding must be a LongMenuBinding, or this cast throws ClassCastException.
        LongMenuBinding binding = (LongMenuBinding) this.fragment.binding;
        binding.fourthMenuItem.setSwChecked(AppUtils.getBoolean("full charger alarm", false));
        binding.secondMenuItem.setSwChecked(AppUtils.getBoolean("notifi charger connected", false));
        // Vibrate defaults to true, so it shows as on before the user ever changes it, while the
        // other three default to off.
        binding.ninthMenuItem.setSwChecked(AppUtils.getBoolean("vibrate during alarm", true));
        binding.thirdMenuItem.setSwChecked(AppUtils.getBoolean("flash during alarm", false));
    }
}
