/*
 * Robolectric tests of the lock options screen, reached from the main screen through the settings
 * menu item and the lock option row. The public static helpers here are also used by
 * TalviTecFragmentTest through a static import. Clicks go straight to views with performClick
 * rather than positioned touches, and the main looper is idled for set times so navigation and
 * posted work settle. Permission prompts are answered by hand through the shadow application and
 * onRequestPermissionsResult.
 */
package com.galvalio.antitheftalarm.ui.raltaFen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.galvalio.antitheftalarm.R;
import com.galvalio.antitheftalarm.ui.main.MainActivity;
import com.galvalio.antitheftalarm.ui.password.PasswordActivity;
import com.galvalio.antitheftalarm.widget.MenuFunction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

import java.time.Duration;

import app.common.util.AppUtils;
import app.ui.dialog.PermissionDialog;

@RunWith(RobolectricTestRunner.class)
public class RaltaFenFragmentTest {

    /** Main screen (set-up done) -> menu "settings" -> the lock options row. */
    public static MainActivity openLockOptions() {
        // Stored before the activity is built, so it is in place when MainActivity starts.
        AppUtils.putBoolean("first time setup complete", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // idle(0) runs only tasks already due; the 100 ms idles give navigation between
        // destinations time to finish.
        idle(0);
        shadowOf(main).clickMenuItem(R.id.action_settings);
        idle(100);
        click(main, R.id.func_lock_option);
        return main;
    }

    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    public static Fragment current(FragmentActivity activity) {
        // The destination now shown is the primary navigation fragment of the NavHostFragment's
        // child manager.
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** A click on a menu row, not on its switch. */
    public static void click(Activity activity, int row) {
        ((MenuFunction) activity.findViewById(row)).getChildAt(0).performClick();
        idle(100);
    }

    static SwitchCompat switchOf(Activity activity, int row) {
        return ((MenuFunction) activity.findViewById(row)).binding.switchButton;
    }

    static String title(Activity activity, int row) {
        return ((MenuFunction) activity.findViewById(row)).binding.titleText.getText().toString();
    }

    public static void typePin(Activity activity, String digits) {
        int[] keys = {R.id.btn0, R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4,
                R.id.btn5, R.id.btn6, R.id.btn7, R.id.btn8, R.id.btn9};
        // performClick calls the listener directly, with no touch events, so no window position or
        // size is needed.
        for (char c : digits.toCharArray()) activity.findViewById(keys[c - '0']).performClick();
        idle(0);
    }

    /** Draws the dots (0-8, row by row) with a finger: down, moves, up. */
    static void draw(Activity activity, String dots) {
        View v = activity.findViewById(R.id.pattern_code);
        // The grid is a centred square of side min(width, height) split into 3 cells, and each dot
        // sits at its cell's centre. For a 300x600 view, cell is 100 and the vertical margin is
        // (600 - 300) / 2 = 150, so dot 4 is at x = 150, y = 150 + 150 = 300. Events go to the
        // view itself, so these coordinates are view-local.
        float cell = Math.min(v.getWidth(), v.getHeight()) / 3f;
        // The loop runs one step past the last dot and repeats the final dot as ACTION_UP; an
        // empty string reads charAt(-1) and throws.
        for (int i = 0; i <= dots.length(); i++) {
            int d = dots.charAt(Math.min(i, dots.length() - 1)) - '0';
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i < dots.length() ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
            v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, (v.getWidth() - 3 * cell) / 2 + cell * (d % 3 + 0.5f),
                    (v.getHeight() - 3 * cell) / 2 + cell * (d / 3 + 0.5f), 0));
        }
        idle(0);
    }

    @Test
    public void fingerprintAndHidePatternSwitchesStoreAndShowState() {
        MainActivity main = openLockOptions();
        // Clicking the switches themselves, not the rows, changes the stored values.
        switchOf(main, R.id.func_fingerprint).performClick();
        switchOf(main, R.id.func_hide_pattern).performClick();
        assertTrue(AppUtils.getBoolean("fingerprint unlock", false));
        assertTrue(AppUtils.getBoolean("hide pattern ", false));
        // Going back and reopening the row rebuilds the fragment, so the checked states now come
        // from storage rather than from the old views.
        main.onBackPressed();
        idle(100);
        click(main, R.id.func_lock_option);
        assertTrue(switchOf(main, R.id.func_fingerprint).isChecked());
        assertTrue(switchOf(main, R.id.func_hide_pattern).isChecked());
    }

    /** Clicks the PermissionDialog's button, then grants what it requested. */
    static int grantFromDialog(MainActivity main) {
        ((PermissionDialog) main.getSupportFragmentManager().findFragmentByTag(PermissionDialog.class.getName()))
                .getDialog().findViewById(R.id.btn_permission).performClick();
        // The permissions the dialog's button requested are granted in the shadow app, then their
        // result is delivered to the activity by hand.
        PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        // A grant result of 0 is PERMISSION_GRANTED; the two-element array assumes that exactly
        // two permissions were requested.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0, 0});
        idle(0);
        return request.requestCode;
    }

    @Test
    public void intruderSelfieAsksStorageThenCameraAndOffClears() {
        MainActivity main = openLockOptions();
        SwitchCompat selfie = switchOf(main, R.id.func_intruder_selfie);
        selfie.performClick();
        idle(0);
        // Request code 111 comes first and leaves selfie off; only after request 112 is granted
        // does it turn on.
        assertEquals(111, grantFromDialog(main));
        assertFalse(AppUtils.getBoolean("intruder selfie ", false));
        assertEquals(112, grantFromDialog(main));
        assertTrue(AppUtils.getBoolean("intruder selfie ", false));
        assertTrue(selfie.isChecked());

        selfie.performClick();
        assertFalse(AppUtils.getBoolean("intruder selfie ", false));
        // Both permissions are already granted, so the switch turns on at once and no dialog is
        // added.
        selfie.performClick(); // both granted now: on at once, no dialog
        idle(0);
        assertTrue(AppUtils.getBoolean("intruder selfie ", false));
        assertNull(main.getSupportFragmentManager().findFragmentByTag(PermissionDialog.class.getName()));
    }

    @Test
    public void changePasswordStoresNewPatternAfterOldOne() {
        AppUtils.savePatternCode("0124");
        MainActivity main = openLockOptions();
        click(main, R.id.func_reset_pass);
        // The change row starts PasswordActivity with the change-pattern action, rather than
        // changing anything itself.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals("action change pattern code", intent.getAction());
        Activity password = Robolectric.buildActivity(PasswordActivity.class, intent).setup().get();
        idle(0);
        // The old pattern first, then the new one, drawn twice to set and confirm it.
        draw(password, "0124");
        draw(password, "0345");
        draw(password, "0345");
        assertEquals("0345", AppUtils.getPatternCode());
    }

    @Test
    public void switchLockTypeChecksPatternThenSetsPinAndFlipsTitle() {
        AppUtils.savePatternCode("0124");
        MainActivity main = openLockOptions();
        assertEquals(main.getString(R.string.switch_to_pin), title(main, R.id.func_switch_pin));
        click(main, R.id.func_switch_pin);
        IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        // Masking keeps the low 16 bits, where the requested code sits when the activity is
        // started from a fragment.
        assertEquals(511, started.requestCode & 0xffff);
        Activity password = Robolectric.buildActivity(PasswordActivity.class, started.intent).setup().get();
        idle(0);
        draw(password, "0124");
        typePin(password, "5678");
        typePin(password, "5678");
        assertEquals("5678", AppUtils.getPinCode());
        // The two activities are not linked under Robolectric, so the password screen's result is
        // passed back to main by hand, which then flips the row's title.
        shadowOf(main).receiveResult(started.intent, shadowOf(password).getResultCode(), null);
        assertEquals(main.getString(R.string.switch_to_patern), title(main, R.id.func_switch_pin));
    }
}
