/*
 * Robolectric tests of the intruder selfie list and of the picture taken after wrong PINs, built
 * on the helpers of RaltaFenFragmentTest. Selfies are files in the app's files directory under
 * intruder_selfie, and the list screen is reached by clicking the selfie row in lock options with
 * selfie turned on. Cameras are faked with ShadowCamera, and camera outcomes are read from the
 * CameraPreview log tag.
 */
package com.galvalio.antitheftalarm.ui.talviTec;

import static com.galvalio.antitheftalarm.ui.raltaFen.RaltaFenFragmentTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.galvalio.antitheftalarm.R;
import com.galvalio.antitheftalarm.ui.main.MainActivity;
import com.galvalio.antitheftalarm.ui.password.PasswordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.Arrays;

import app.common.util.AppUtils;
import app.ui.dialog.ListPickerDialog;

@RunWith(RobolectricTestRunner.class)
public class TalviTecFragmentTest {
    /**
     * The folder that holds selfies; the list test fills it and the empty action clears it.
     */
    final File folder = new File(RuntimeEnvironment.getApplication().getFilesDir(), "intruder_selfie");

    /** Lock options -> the intruder selfie row's click, selfie on. */
    static MainActivity openSelfies() {
        AppUtils.putBoolean("intruder selfie ", true);
        MainActivity main = openLockOptions();
        click(main, R.id.func_intruder_selfie);
        return main;
    }

    @Test
    public void thirdWrongPinTakesFrontCameraPicture() {
        AppUtils.preferences.edit().putString("pin code", "1234").apply();
        AppUtils.putBoolean("intruder selfie ", true);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        // Camera 0 keeps the default facing and camera 1 faces front, so opening id 1 shows that
        // the front camera was chosen.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        ShadowCamera.addCameraInfo(1, front);
        // the screen ScreenReceiver opens while the alarm plays
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PasswordActivity.class)
                .setAction("action check password anti theft");
        PasswordActivity password = Robolectric.buildActivity(PasswordActivity.class, intent).setup().get();
        // Eight digits are two wrong four-digit entries; neither starts the camera.
        typePin(password, "00000000");
        assertTrue(ShadowLog.getLogsForTag("CameraPreview").isEmpty());
        // The third wrong entry opens the camera.
        typePin(password, "0000");
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        // ShadowCamera gives the JPEG callback an empty array, so no file can be written here.
        assertEquals("the camera returned no picture", ShadowLog.getLogsForTag("CameraPreview").get(0).msg);
    }

    @Test
    public void noSelfiesShowsNoDataAndIncorrectEntriesStoresPick() {
        MainActivity main = openSelfies();
        TextView noData = main.findViewById(R.id.tv_nodata);
        assertTrue(noData.isShown());
        assertEquals(main.getString(R.string.no_selfie), noData.getText().toString());

        shadowOf(main).clickMenuItem(R.id.action_incorrect_password);
        idle(0);
        DialogFragment picker = (DialogFragment) current(main).getParentFragmentManager()
                .findFragmentByTag(ListPickerDialog.class.getName());
        ((ListView) picker.getDialog().findViewById(R.id.lv_picker_items)).performItemClick(null, 4, 4);
        picker.getDialog().findViewById(R.id.btn_picker_positive).performClick();
        assertEquals(5, AppUtils.getInt("intruder selfie entries", 3));
    }

    @Test
    public void selfiesListedNewestFirstAndDeleteEmptiesFolder() throws Exception {
        folder.mkdirs();
        File old = new File(folder, "1.jpg"), recent = new File(folder, "2.jpg");
        old.createNewFile();
        recent.createNewFile();
        // Last-modified times of 1,000,000 and 2,000,000 ms make 2.jpg the newer file.
        old.setLastModified(1_000_000L);
        recent.setLastModified(2_000_000L);
        MainActivity main = openSelfies();
        TalviTecFragment fragment = (TalviTecFragment) current(main);
        // The adapter lists the newer file first.
        assertEquals(Arrays.asList(recent, old), fragment.selfieAdapter.files);
        assertFalse(main.findViewById(R.id.tv_nodata).isShown());

        shadowOf(main).clickMenuItem(R.id.action_empty);
        // The empty action deletes the files from disk, clears the adapter and shows the no-data
        // text again.
        assertEquals(0, folder.list().length);
        assertEquals(0, fragment.selfieAdapter.getItemCount());
        assertTrue(main.findViewById(R.id.tv_nodata).isShown());
    }
}
