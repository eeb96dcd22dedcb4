package talvitec;

import app.alarm.core.dialog.PermissionAction;
import app.alarm.core.dialog.PermissionController;
import app.common.util.AppUtils;

import java.util.HashMap;

public final class TalviTecResultCallback implements PermissionAction {
    public static final TalviTecResultCallback INSTANCE = new TalviTecResultCallback();

    @Override
    public final void execute(PermissionController permissionController, HashMap hashMap) {
        // The map must hold an Integer under "item save". Any other type throws ClassCastException
        // here.
        AppUtils.saveInt("intruder selfie entries", (Integer) hashMap.get("item save"));
        permissionController.x0(false, false);
    }
}
