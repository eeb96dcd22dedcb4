/*
 * Handles the detection button click by gating the start/stop logic behind the
 * draw-over-other-apps permission on Android 6.0 and later. The logic is first stored as the host
 * activity's pending action, so the activity can run it when the settings screen returns. If the
 * permission is already held, or the device is older, the logic runs at once.
 */
package app.alarm.detection;

import android.os.Build;
import android.provider.Settings;
import android.view.View;

import app.alarm.permission.OverlayPermissionAction;
import app.alarm.permission.PermissionBaseActivity;
import app.ui.dialog.PermissionDialog;

import com.galvalio.antitheftalarm.R;
import com.galvalio.antitheftalarm.ui.dectection.DetectionFragment;

public final class OverlayPermissionClickListener implements View.OnClickListener {
    public final DetectionFragment fragment;

    public OverlayPermissionClickListener(DetectionFragment detectionFragment) {
        this.fragment = detectionFragment;
    }

    @Override
    public final void onClick(View view) {
        DetectionFragment detectionFragment = this.fragment;
        PermissionBaseActivity hostActivity = detectionFragment.getHostActivity();
        DetectionStartCallable detectionStartCallable = new DetectionStartCallable(detectionFragment);
        // Set before the check so the action is in place when request code 114 comes back to the
        // host.
        hostActivity.pendingAction = detectionStartCallable;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(hostActivity)) {
            PermissionDialog.Builder builder = new PermissionDialog.Builder();
            builder.permission = "android.settings.action.MANAGE_OVERLAY_PERMISSION";
            builder.message = hostActivity.getString(R.string.grant_now);
            builder.action = new OverlayPermissionAction(hostActivity);
            new PermissionDialog(builder).show(hostActivity.getSupportFragmentManager(), PermissionDialog.class.getName());
        } else {
            try {
                // call() declares Exception, so failures are printed here instead of leaving
                // onClick.
                detectionStartCallable.call();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }
}
