/*
 * Permission-dialog action that saves the "item save" value from the result map as an int under
 * "intruder selfie entries", then dismisses the dialog.
 */
package talvitec;

import app.ui.dialog.PermissionAction;
import app.ui.dialog.PermissionController;
import app.common.util.AppUtils;

import java.util.HashMap;

public final class TalviTecResultCallback implements PermissionAction {
    public static final TalviTecResultCallback INSTANCE = new TalviTecResultCallback();

    @Override
    public final void execute(PermissionController permissionController, HashMap hashMap) {
        // A missing "item save" entry makes the unboxing throw before dismiss runs.
        AppUtils.putInt("intruder selfie entries", (Integer) hashMap.get("item save"));
        permissionController.dismiss();
    }
}
