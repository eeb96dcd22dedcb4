/*
 * Positive action of the sound dialog: stores the Integer found under "set sound" as "setting
 * value sound", then dismisses the dialog through the controller.
 */
package app.ui.setting.handlers;

import java.util.HashMap;

import app.ui.dialog.PermissionAction;
import app.ui.dialog.PermissionController;
import app.common.util.AppUtils;

public final class SoundSettingSaver implements PermissionAction {
    public static final SoundSettingSaver INSTANCE = new SoundSettingSaver();

    @Override // app.ui.dialog.PermissionAction
    public final void execute(PermissionController permissionController, HashMap hashMap) {
        AppUtils.putInt("setting value sound", (Integer) hashMap.get("set sound"));
        permissionController.dismiss();
    }
}
