/*
 * Switch listener that stores each change under "flash during alarm"; SettingsRefresher reads that
 * key back into the third menu item, with false when nothing is saved.
 */
package app.ui.setting.handlers;

import com.galvalio.antitheftalarm.widget.MenuFunction;

import app.common.util.AppUtils;

public final class FlashAlarmToggle implements MenuFunction.SwitchListener {
    public static final FlashAlarmToggle INSTANCE = new FlashAlarmToggle();

    @Override // com.galvalio.antitheftalarm.widget.MenuFunction.SwitchListener
    public final void onCheckedChanged(boolean checked) {
        AppUtils.putBoolean("flash during alarm", checked);
    }
}
