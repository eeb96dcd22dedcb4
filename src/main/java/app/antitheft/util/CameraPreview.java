/*
 * Takes one photo at a time through the legacy Camera API. takePicture opens the front camera,
 * starts a preview and asks for a JPEG; the picture callback saves the bytes and then calls
 * closeCamera. The camera field doubles as the busy flag, since closeCamera sets it back to null.
 * offscreenTexture lives only as long as that one shot, and release is for the owner when it is
 * done.
 */
package app.antitheft.util;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.util.Log;
import android.view.TextureView;

import app.common.util.AppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Takes the intruder selfie. While the "intruder selfie " setting is on, takePicture opens the
 * front camera, previews into the given TextureView (or an offscreen texture when the view has none
 * yet), shoots one JPEG into files/intruder_selfie/ named by the time it was taken, and closes the
 * camera again. A missing camera or a refused permission is logged and nothing is saved.
 */
public class CameraPreview {

    public static final String TAG = "CameraPreview";
    /** Folder under getFilesDir() that TalviTecFragment lists. */
    public static final String FOLDER = "intruder_selfie";

    public TextureView textureView;
    public Context context;
    /** The open camera while a shot is in progress; null otherwise. */
    public Camera camera;
    /** Offscreen preview target, used when the TextureView has no surface. */
    public SurfaceTexture offscreenTexture;

    public CameraPreview(TextureView textureView, Context context) {
        this.textureView = textureView;
        this.context = context;
    }

    /**
     * Shoots one front-camera picture after a wrong entry. The rejected entry is not stored. A
     * call while a shot is still in progress is ignored.
     */
    public void takePicture(Context ctx, String text) {
        // The non-null camera check turns away a second call until the first picture's callback,
        // or an error, has closed the camera.
        if (!AppUtils.getBoolean("intruder selfie ", false) || camera != null) {
            return;
        }
        // The passed context wins and the constructor's context is the fallback; with neither
        // there is no files directory to save into.
        Context target = ctx != null ? ctx : context;
        if (target == null) {
            return;
        }
        // The folder is resolved before the camera opens so the later callback can use it; it is
        // only created on disk when a picture is saved.
        final File folder = new File(target.getFilesDir(), FOLDER);
        try {
            int frontId = findFrontCamera();
            if (frontId < 0) {
                Log.w(TAG, "no front camera, no intruder selfie");
                return;
            }
            camera = Camera.open(frontId);
            SurfaceTexture surface = textureView != null ? textureView.getSurfaceTexture() : null;
            if (surface == null) {
                // startPreview needs a preview target, so an offscreen texture takes the view's
                // place; closeCamera releases it.
                offscreenTexture = new SurfaceTexture(0);
                surface = offscreenTexture;
            }
            camera.setPreviewTexture(surface);
            camera.startPreview();
            // Only the JPEG callback is given, and it runs later, so the camera stays open and the
            // busy check holds until it fires.
            camera.takePicture(null, null, (data, shot) -> {
                save(folder, data);
                closeCamera();
            });
        } catch (IOException | RuntimeException e) {
            // A failure after open leaves a half-set-up camera, so it is closed here to free it
            // and clear the busy state.
            Log.e(TAG, "intruder selfie failed", e);
            closeCamera();
        }
    }

    /** Stops the preview and frees the camera, if one is open. */
    public void closeCamera() {
        if (camera != null) {
            try {
                camera.stopPreview();
                camera.release();
            } catch (RuntimeException e) {
                Log.e(TAG, "closing the camera failed", e);
            }
            camera = null;
        }
        if (offscreenTexture != null) {
            offscreenTexture.release();
            offscreenTexture = null;
        }
    }

    /** Closes the camera and lets go of the preview view; the owner drops this object after it. */
    public void release() {
        closeCamera();
        textureView = null;
    }

    private static int findFrontCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        // Returns the first front-facing id in camera order, or -1 when no camera faces front.
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return id;
            }
        }
        return -1;
    }

    private static void save(File folder, byte[] data) {
        if (data == null || data.length == 0) {
            Log.w(TAG, "the camera returned no picture");
            return;
        }
        // mkdirs creates the folder on the first selfie and does nothing once it exists.
        folder.mkdirs();
        // The file name is the save time in milliseconds, so names follow save order and two saves
        // only collide within the same millisecond.
        File file = new File(folder, System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        } catch (IOException e) {
            Log.e(TAG, "saving the intruder selfie failed", e);
        }
    }
}
