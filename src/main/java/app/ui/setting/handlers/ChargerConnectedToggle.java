/*
 * Switch listener that stores each on or off change under "notifi charger connected", the key
 * SettingsRefresher reads back into the second menu item, defaulting to false.
 */
package app.ui.setting.handlers;

import com.galvalio.antitheftalarm.widget.MenuFunction;

import app.common.util.AppUtils;

public final class ChargerConnectedToggle implements MenuFunction.SwitchListener {
    public static final ChargerConnectedToggle INSTANCE = new ChargerConnectedToggle();

    @Override // com.galvalio.antitheftalarm.widget.MenuFunction.SwitchListener
    public final void onCheckedChanged(boolean checked) {
        AppUtils.putBoolean("notifi charger connected", checked);
    }
}
