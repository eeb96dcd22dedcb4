/*
 * Switch listener that stores each change under "vibrate during alarm"; SettingsRefresher reads
 * that key into the ninth menu item, with true when nothing is saved.
 */
package app.ui.setting.handlers;

import com.galvalio.antitheftalarm.widget.MenuFunction;

import app.common.util.AppUtils;

public final class VibrateAlarmToggle implements MenuFunction.SwitchListener {
    public static final VibrateAlarmToggle INSTANCE = new VibrateAlarmToggle();

    @Override // com.galvalio.antitheftalarm.widget.MenuFunction.SwitchListener
    public final void onCheckedChanged(boolean checked) {
        AppUtils.putBoolean("vibrate during alarm", checked);
    }
}
