package app.alarm.permission;

import androidx.core.app.ActivityCompat;

import app.antitheft.core.permission.PermissionAction;
import app.antitheft.core.permission.PermissionController;

import java.util.HashMap;

/**
 * Dialog button action that requests both storage permissions with code 111.
 * PermissionBaseActivity matches that code to run its pending action.
 */
public final class StoragePermissionAction implements PermissionAction {
    public final PermissionBaseActivity activity;

    public StoragePermissionAction(PermissionBaseActivity permissionBaseActivity) {
        this.activity = permissionBaseActivity;
    }

    @Override
    public final void onAction(PermissionController permissionController, HashMap map) {
        PermissionBaseActivity permissionBaseActivity = this.activity;
        ActivityCompat.requestPermissions(permissionBaseActivity, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 111);
        permissionController.x0(false, false);
    }
}
