/*
 * Dialog action that asks for storage read and write permissions with request code 111 and closes
 * the dialog. PermissionBaseActivity runs the pending action when the first result, read, is
 * granted.
 */
package app.alarm.permission;

import androidx.core.app.ActivityCompat;

import app.ui.dialog.PermissionAction;
import app.ui.dialog.PermissionController;

import java.util.HashMap;

public final class StoragePermissionAction implements PermissionAction {
    public final PermissionBaseActivity activity;

    public StoragePermissionAction(PermissionBaseActivity permissionBaseActivity) {
        this.activity = permissionBaseActivity;
    }

    @Override
    public final void execute(PermissionController permissionController, HashMap<String, Object> map) {
        PermissionBaseActivity permissionBaseActivity = this.activity;
        ActivityCompat.requestPermissions(permissionBaseActivity, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 111);
        permissionController.dismiss();
    }
}
