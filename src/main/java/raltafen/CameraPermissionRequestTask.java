/*
 * Callable run as the camera step when the third menu option of the fragment is being switched on.
 * It first stores an EnableTalviTecTask as the host activity's pendingAction, then checks camera
 * access. If access is granted, or the device is below API 23, it runs that task at once.
 * Otherwise it shows a camera PermissionDialog and enables nothing. Exceptions from the task are
 * printed and swallowed, and call returns null on every path.
 */
package raltafen;

import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import app.ui.dialog.PermissionDialog;
import app.alarm.permission.CameraPermissionAction;
import app.alarm.permission.PermissionBaseActivity;

import com.galvalio.antitheftalarm.R;
import com.galvalio.antitheftalarm.ui.raltaFen.RaltaFenFragment;

import java.util.concurrent.Callable;

public final class CameraPermissionRequestTask implements Callable {
    public final RaltaFenFragment fragment;

    @Override
    public final Object call() {
        PermissionBaseActivity hostActivity = this.fragment.getHostActivity();
        EnableTalviTecTask enableTalviTecTask = new EnableTalviTecTask(this.fragment);
        // Stored before the check, so the pending step is in place on both branches.
        hostActivity.pendingAction = enableTalviTecTask;
        // Below API 23 access is treated as already granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ContextCompat.checkSelfPermission(hostActivity, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
            try {
                enableTalviTecTask.call();
                return null;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        } else {
            // Missing camera access leads here: a dialog for android.permission.CAMERA with the
            // grant_now text and a CameraPermissionAction bound to the host.
            PermissionDialog.Builder builder = new PermissionDialog.Builder();
            builder.permission = "android.permission.CAMERA";
            String message = hostActivity.getString(R.string.grant_now);
            CameraPermissionAction action = new CameraPermissionAction(hostActivity);
            builder.message = message;
            builder.action = action;
            // Shown on the host's support fragment manager, tagged with the dialog class name.
            new PermissionDialog(builder).show(hostActivity.getSupportFragmentManager(), PermissionDialog.class.getName());
            return null;
        }
    }


    public CameraPermissionRequestTask(RaltaFenFragment raltaFenFragment) {
        this.fragment = raltaFenFragment;
    }
}
