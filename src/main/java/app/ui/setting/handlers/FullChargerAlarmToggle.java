/*
 * Switch listener that stores each change under "full charger alarm"; SettingsRefresher reads that
 * key back into the fourth menu item, with false when nothing is saved.
 */
package app.ui.setting.handlers;

import com.galvalio.antitheftalarm.widget.MenuFunction;

import app.common.util.AppUtils;

public final class FullChargerAlarmToggle implements MenuFunction.SwitchListener {
    public static final FullChargerAlarmToggle INSTANCE = new FullChargerAlarmToggle();

    @Override // com.galvalio.antitheftalarm.widget.MenuFunction.SwitchListener
    public final void onCheckedChanged(boolean checked) {
        AppUtils.putBoolean("full charger alarm", checked);
    }
}
