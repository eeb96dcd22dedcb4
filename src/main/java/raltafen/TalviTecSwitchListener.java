/*
 * Switch listener for the fragment's third menu item that starts a chain of permission steps when
 * turned on and clears the stored flag when turned off. Turning on first unchecks the switch, then
 * stores a CameraPermissionRequestTask as the host activity's pendingAction. If storage read or
 * write access is missing on API 23 or later, a storage PermissionDialog is shown. Otherwise the
 * camera step runs at once, and that step may enable the option.
 */
package raltafen;

import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import app.binding.ScrollMenuBinding;
import app.ui.dialog.PermissionDialog;
import app.alarm.permission.PermissionBaseActivity;
import app.alarm.permission.StoragePermissionAction;
import app.common.util.AppUtils;

import com.galvalio.antitheftalarm.R;
import com.galvalio.antitheftalarm.ui.raltaFen.RaltaFenFragment;
import com.galvalio.antitheftalarm.widget.MenuFunction;

public final class TalviTecSwitchListener implements MenuFunction.SwitchListener {
    public final RaltaFenFragment fragment;


    @Override
    public final void onCheckedChanged(boolean checked) {
        RaltaFenFragment raltaFenFragment = this.fragment;
        if (checked) {
            ((ScrollMenuBinding) raltaFenFragment.binding).thirdMenuItem.setSwChecked(false);
            PermissionBaseActivity hostActivity = raltaFenFragment.getHostActivity();
            CameraPermissionRequestTask cameraPermissionRequestTask = new CameraPermissionRequestTask(raltaFenFragment);
            hostActivity.pendingAction = cameraPermissionRequestTask;
            // Missing either permission brings up the dialog, though the dialog is built for
            // READ_EXTERNAL_STORAGE only.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (ContextCompat.checkSelfPermission(hostActivity, "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(hostActivity, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED)) {
                PermissionDialog.Builder builder = new PermissionDialog.Builder();
                builder.permission = "android.permission.READ_EXTERNAL_STORAGE";
                String message = hostActivity.getString(R.string.grant_now);
                StoragePermissionAction action = new StoragePermissionAction(hostActivity);
                builder.message = message;
                builder.action = action;
                new PermissionDialog(builder).show(hostActivity.getSupportFragmentManager(), PermissionDialog.class.getName());
            } else {
                try {
                    cameraPermissionRequestTask.call();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Turning the switch off needs no permission and writes false directly.
            AppUtils.putBoolean("intruder selfie ", false);
        }
    }


    public TalviTecSwitchListener(RaltaFenFragment raltaFenFragment) {
        this.fragment = raltaFenFragment;
    }
}
