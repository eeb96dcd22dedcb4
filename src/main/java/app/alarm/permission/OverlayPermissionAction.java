/*
 * Dialog action that opens the system overlay-permission page for this app, with a guide screen on
 * top of it. It then closes the dialog and saves a checking-permission flag.
 */
package app.alarm.permission;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import app.ui.dialog.PermissionAction;
import app.ui.dialog.PermissionController;
import app.common.util.AppUtils;

import app.shared.text.message.Messages;

import com.galvalio.antitheftalarm.ui.dalneVia.DalneViaActivity;

import java.util.HashMap;

public final class OverlayPermissionAction implements PermissionAction {
    public final PermissionBaseActivity activity;

    public OverlayPermissionAction(PermissionBaseActivity permissionBaseActivity) {
        this.activity = permissionBaseActivity;
    }

    @Override
    public final void execute(PermissionController permissionController, HashMap<String, Object> map) {
        PermissionBaseActivity permissionBaseActivity = this.activity;
        // Code 114 makes PermissionBaseActivity.onActivityResult re-check the overlay permission
        // and run the pending action. The package: URI with this app's name opens the app's own
        // entry directly.
        permissionBaseActivity.startActivityForResult(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse(Messages.builder("package:").append(permissionBaseActivity.getPackageName()).toString())), 114);
        // The guide opens over the settings page and names the permission to grant there.
        permissionBaseActivity.startActivity(new Intent(permissionBaseActivity, DalneViaActivity.class).putExtra("permission name", Settings.ACTION_MANAGE_OVERLAY_PERMISSION));
        permissionController.dismiss();
        // Marks in app settings that a permission check is under way.
        AppUtils.putBoolean("checking permission", true);
    }
}
