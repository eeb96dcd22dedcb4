package app.ui.setting.handlers;

import java.util.HashMap;

import app.ui.dialog.PermissionAction;
import app.ui.dialog.PermissionController;
import app.common.util.AppUtils;

/**
 * Saves the timer seconds the picker returns under "item save".
 */
public final class TimerSettingSaver implements PermissionAction {
    public static final TimerSettingSaver INSTANCE = new TimerSettingSaver();

    @Override // app.ui.dialog.PermissionAction
    public final void execute(PermissionController permissionController, HashMap hashMap) {
        // The key must match the one OpenTimerDialog reads, where the default is 5 seconds.
        AppUtils.putInt("setting value timer", (Integer) hashMap.get("item save"));
        permissionController.dismiss();
    }
}
