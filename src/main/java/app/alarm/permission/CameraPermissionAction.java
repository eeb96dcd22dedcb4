/*
 * Dialog action that asks for camera permission with request code 112 and then closes the dialog
 * without waiting for the answer. PermissionBaseActivity runs its pending action if the permission
 * is granted.
 */
package app.alarm.permission;

import androidx.core.app.ActivityCompat;

import app.ui.dialog.PermissionAction;
import app.ui.dialog.PermissionController;

import java.util.HashMap;

public final class CameraPermissionAction implements PermissionAction {
    public final PermissionBaseActivity activity;

    public CameraPermissionAction(PermissionBaseActivity permissionBaseActivity) {
        this.activity = permissionBaseActivity;
    }

    @Override
    public final void execute(PermissionController permissionController, HashMap<String, Object> map) {
        ActivityCompat.requestPermissions(this.activity, new String[]{"android.permission.CAMERA"}, 112);
        permissionController.dismiss();
    }
}
