/*
 * Positive action of the alarm tone picker: stores the picked index under the key OpenToneDialog
 * reads, then closes the dialog.
 */
package app.ui.setting.handlers;

import java.util.HashMap;

import app.ui.dialog.PermissionAction;
import app.ui.dialog.PermissionController;
import app.common.util.AppUtils;

public final class AlarmToneSaver implements PermissionAction {
    public static final AlarmToneSaver INSTANCE = new AlarmToneSaver();

    @Override // app.ui.dialog.PermissionAction
    public final void execute(PermissionController permissionController, HashMap hashMap) {
        // The map's "item save" entry must be an Integer, or the cast throws ClassCastException.
        AppUtils.putInt("setting value alram tone", (Integer) hashMap.get("item save"));
        permissionController.dismiss();
    }
}
