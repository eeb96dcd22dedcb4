/*
 * The static context is shared with TorchSwitch, which reads it, so it must be set before the
 * torch path can switch anything. All tasks post to a main-looper handler, so they run one at a
 * time on the main thread, and the on and off tasks keep the cycle going by posting each other.
 * stop, stopLegacy and release are separate steps: stop ends the blinking, stopLegacy halts the
 * preview and release frees the camera.
 */
package app.antitheft.util.alarm;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;

/**
 * The camera flash that blinks while the alarm sounds. blinkTask starts the cycle; onTask lights
 * the flash for onTime ms and offTask darkens it for offTime ms, until both tasks are removed.
 * With useTorchSwitch (Android M and later) the torch is switched by TorchSwitch through
 * CameraManager; otherwise the back camera is opened with the legacy API and its flash mode set
 * (FLASH_MODE_ON instead of TORCH on Motorola devices).
 */
public class AlarmOutput {

    public static final String TAG = "AlarmOutput";

    /**
     * Read by TorchSwitch; while it is null the torch path does nothing.
     */
    public static Context context;
    public static AlarmOutput instance;
    public static boolean isMotorola;
    /**
     * Decided once, at class load; every setFlash call branches on it.
     */
    public static boolean useTorchSwitch = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;

    public int onTime;
    public int offTime;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Runnable blinkTask;
    public Runnable onTask;
    public Runnable offTask;
    /** The legacy camera holding the flash; null when it is not open. */
    public Camera camera;
    public SurfaceTexture texture;

    public AlarmOutput() {
        onTask = () -> {
            setFlash(true);
            // onTime and offTime are in milliseconds: with onTime 300 and offTime 200, one on-off
            // cycle lasts half a second.
            handler.postDelayed(offTask, onTime);
        };
        offTask = () -> {
            setFlash(false);
            handler.postDelayed(onTask, offTime);
        };
        // A restart drops the cycle already running, so there is only ever one.
        blinkTask = () -> {
            handler.removeCallbacks(onTask);
            handler.removeCallbacks(offTask);
            onTask.run();
        };
    }

    /** Ends the blinking and switches the flash off. */
    public void stop() {
        handler.removeCallbacks(blinkTask);
        handler.removeCallbacks(onTask);
        handler.removeCallbacks(offTask);
        // The legacy camera stays open after this; only release frees it.
        if (useTorchSwitch || camera != null) {
            setFlash(false);
        }
    }

    /** Stops the legacy camera's preview, which keeps the flash available while it runs. */
    public void stopLegacy() {
        if (camera != null) {
            try {
                camera.stopPreview();
            } catch (RuntimeException e) {
                Log.e(TAG, "stopping the preview failed", e);
            }
        }
    }

    /** Frees the legacy camera; a later blink opens it again. */
    public void release() {
        if (camera != null) {
            try {
                camera.release();
            } catch (RuntimeException e) {
                Log.e(TAG, "releasing the camera failed", e);
            }
            // Cleared even if release threw, so the next setFlash(true) opens the camera afresh.
            camera = null;
        }
        if (texture != null) {
            texture.release();
            texture = null;
        }
    }

    private void setFlash(boolean on) {
        if (useTorchSwitch) {
            new TorchSwitch().setActive(on);
            return;
        }
        try {
            if (camera == null) {
                // Switching off with no camera open is a no-op, so stopping never opens the camera
                // just to darken it.
                if (!on) {
                    return;
                }
                // Camera.open with no argument opens the first back-facing camera and returns null
                // when there is none.
                camera = Camera.open();
                if (camera == null) {
                    Log.w(TAG, "no back camera, no flash");
                    return;
                }
                // startPreview needs a target, so an offscreen texture serves; it is kept in the
                // field so release can free it.
                texture = new SurfaceTexture(0);
                camera.setPreviewTexture(texture);
                camera.startPreview();
            }
            // Parameters are read, changed and written back each time, so other camera settings
            // stay as they were.
            Camera.Parameters parameters = camera.getParameters();
            String onMode = isMotorola ? Camera.Parameters.FLASH_MODE_ON : Camera.Parameters.FLASH_MODE_TORCH;
            parameters.setFlashMode(on ? onMode : Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameters);
        } catch (IOException | RuntimeException e) {
            // Errors are caught here, so the calling task still posts its next step and the cycle
            // goes on.
            Log.e(TAG, "switching the flash failed", e);
        }
    }
}
