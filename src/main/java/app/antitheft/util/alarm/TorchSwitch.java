/*
 * Stateless: each call looks the cameras up again and switches the torch of the first one that
 * reports a flash. On and off calls therefore reach the same camera as long as the camera list
 * does not change.
 */
package app.antitheft.util.alarm;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.util.Log;

/**
 * The torch switch AlarmOutput uses from Android M on: turns the flash of the first camera that
 * has one on or off through CameraManager, in AlarmOutput.context.
 */
public class TorchSwitch {

    public void setActive(boolean on) {
        Context context = AlarmOutput.context;
        // setTorchMode needs Android M, and without a context no camera service can be reached, so
        // either case does nothing.
        if (context == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        try {
            CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
            for (String id : manager.getCameraIdList()) {
                Boolean hasFlash = manager.getCameraCharacteristics(id).get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
                // FLASH_INFO_AVAILABLE may be null; Boolean.TRUE.equals treats null as having no
                // flash.
                if (Boolean.TRUE.equals(hasFlash)) {
                    manager.setTorchMode(id, on);
                    return;
                }
            }
            Log.w(AlarmOutput.TAG, "no camera with a flash");
        } catch (CameraAccessException | RuntimeException e) {
            Log.e(AlarmOutput.TAG, "switching the torch failed", e);
        }
    }
}
