/*
 * Robolectric tests that drive PasswordActivity as a user would and then read back what it stored
 * and did. The helpers send pattern drags and digit taps to the window at computed positions, then
 * run the main looper so work posted by the views finishes. Each test first stores a code or flags
 * through AppUtils, then opens the activity with an intent action that selects its mode: first
 * set-up, change, switch lock type or anti-theft check. Results are read from AppUtils, the
 * message and PIN text views, toasts, started intents and services, the result code and whether
 * the activity is finishing.
 */
package com.galvalio.antitheftalarm.ui.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.galvalio.antitheftalarm.R;
import com.galvalio.antitheftalarm.service.AntiTheftService;
import com.galvalio.antitheftalarm.ui.main.MainActivity;
import com.galvalio.antitheftalarm.ui.splash.SplashActivity;
import com.galvalio.antitheftalarm.widget.PatternLockView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;

import app.common.util.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class PasswordTest {
    /**
     * Indexed by digit, so type maps the character '7' to '7' - '0' = 7 and taps R.id.btn7.
     */
    static final int[] KEYS = {R.id.btn0, R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4,
            R.id.btn5, R.id.btn6, R.id.btn7, R.id.btn8, R.id.btn9};

    /**
     * setup() runs create, start, resume and makes the window visible, so views have sizes and
     * window positions before any touch is sent.
     */
    static PasswordActivity open(String action) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PasswordActivity.class).setAction(action);
        return Robolectric.buildActivity(PasswordActivity.class, intent).setup().get();
    }

    /** A touch on a dot, given to the window at the dot's place in it, as a finger's would be. */
    static void touch(PatternLockView v, int action, int dot) {
        // The 3x3 grid is taken as a square of side min(width, height) centred in the view, with
        // dots numbered row by row. Dot % 3 is the column and dot / 3 the row, each shifted by -1,
        // 0 or +1 cells from the centre. For a 300x300 view at window (0,0), cell is 100 and dot 5
        // (column 2, row 1) lands at x = 150 + 100 = 250, y = 150 + 0 = 150.
        float cell = Math.min(v.getWidth(), v.getHeight()) / 3f;
        int[] at = new int[2];
        // Events go to the root view, so coordinates must be window-relative and pass through the
        // normal hit testing down to the lock view.
        v.getLocationInWindow(at);
        // Down and event times are both 0 and no meta state is set; only the action and the
        // position matter here.
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action,
                at[0] + v.getWidth() / 2f + (dot % 3 - 1) * cell, at[1] + v.getHeight() / 2f + (dot / 3 - 1) * cell, 0));
    }

    /** A tap given to the window at the key's centre. */
    static void tap(View key) {
        int[] at = new int[2];
        key.getLocationInWindow(at);
        // A down then an up at the same point, so the key sees a complete press.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            key.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action,
                    at[0] + key.getWidth() / 2f, at[1] + key.getHeight() / 2f, 0));
        }
        // View delivers the click by posting it on ACTION_UP, so the listener runs only once the
        // main looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Draws the dots with one finger, then waits out a wrong pattern's error display. */
    static void draw(Activity a, int... dots) {
        PatternLockView v = a.findViewById(R.id.pattern_code);
        // The first dot starts the drag with ACTION_DOWN and every later dot is an ACTION_MOVE to
        // its centre, as one unbroken stroke.
        for (int i = 0; i < dots.length; i++) touch(v, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, dots[i]);
        touch(v, MotionEvent.ACTION_UP, dots[dots.length - 1]);
        // The next draw expects the view back in its idle state, and this wait assumes a wrong
        // pattern's error display clears within one second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static void type(Activity a, String pin) {
        // Only the characters 0 to 9 are valid; any other character gives an index outside KEYS
        // and throws.
        for (char c : pin.toCharArray()) tap(a.findViewById(KEYS[c - '0']));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void firstPatternSetupSavesTheSameDrawingTwice() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The two seconds let the splash screen's posted start run, and the intent it started
        // opens PasswordActivity, so the first-run action is the one the app itself chooses.
        Activity a = Robolectric.buildActivity(PasswordActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        draw(a, 6, 7, 8, 5); // from the bottom row, as the window shows it at the default size
        assertEquals("Draw the pattern again to confirm", text(a, R.id.tv_message));
        // A second drawing that differs from the first (0-4-8 after 6-7-8-5) drops the first and
        // starts set-up over.
        draw(a, 0, 4, 8);
        assertEquals("Draw a new pattern", text(a, R.id.tv_message));
        // After the mismatch, both steps are needed again: one draw to set and one to confirm.
        draw(a, 6, 7, 8, 5);
        draw(a, 6, 7, 8, 5);
        // The stored pattern is the dot indexes in drawing order, joined as digits.
        assertEquals("6785", AppUtils.getPatternCode());
        assertTrue(AppUtils.getBoolean("first time setup complete", false));
        assertEquals("Pattern saved", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void pinChangeChecksOldPinThenSetsNewOneTwice() {
        // commit() writes at once, so the PIN is stored before the activity reads it.
        AppUtils.preferences.edit().putString("pin code", "1234").commit();
        PasswordActivity a = open("action change pin code");
        String prompt = text(a, R.id.tv_message);
        type(a, "12");
        assertEquals("12", text(a, R.id.pin_view));
        // One tap on btnX empties both typed digits, so it clears the whole entry rather than the
        // last digit.
        tap(a.findViewById(R.id.btnX));
        assertEquals("", text(a, R.id.pin_view));
        // A full four-digit wrong PIN is checked and rejected: the entry empties and the prompt
        // stays as it was.
        type(a, "9999");
        assertEquals(prompt, text(a, R.id.tv_message));
        assertEquals("", text(a, R.id.pin_view));
        type(a, "1234");
        assertEquals("Enter a new PIN code", text(a, R.id.tv_message));
        type(a, "5678");
        assertEquals("Enter the PIN code again to confirm", text(a, R.id.tv_message));
        type(a, "5670");
        // A failed confirmation goes back to the new-PIN step, so the next two entries form a
        // fresh set-and-confirm pair.
        assertEquals("The PIN codes do not match. Enter a new PIN code", text(a, R.id.tv_message));
        assertEquals("", text(a, R.id.pin_view));
        type(a, "5678");
        type(a, "5678");
        assertEquals("5678", AppUtils.getPinCode());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
    }

    @Test
    public void switchChecksCodeThenSetsUpOtherLockType() {
        // Switching from pattern to PIN: the old pattern must be drawn first, then the new PIN is
        // set twice.
        AppUtils.savePatternCode("0125");
        PasswordActivity a = open("action check pattern code switch");
        draw(a, 0, 1, 2, 5);
        assertEquals("Enter a new PIN code", text(a, R.id.tv_message));
        type(a, "4321");
        type(a, "4321");
        assertEquals("4321", AppUtils.getPinCode());
        // Saving the new PIN also clears the stored pattern, leaving only one lock type in use.
        assertEquals("", AppUtils.getPatternCode());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());

        // The reverse switch from PIN to pattern follows the same check, set and confirm order.
        PasswordActivity b = open("action check pin code switch");
        type(b, "4321");
        draw(b, 2, 4, 6);
        draw(b, 2, 4, 6);
        assertEquals("246", AppUtils.getPatternCode());
        assertEquals(Activity.RESULT_OK, shadowOf(b).getResultCode());
    }

    @Test
    public void patternStopsAlarmWrongOnesCountTowardSelfie() {
        AppUtils.savePatternCode("0125");
        // Detection type 2 stands for an armed alarm here; a correct code resets it to 0.
        AppUtils.putInt("detection type", 2);
        AppUtils.putBoolean("intruder selfie ", true);
        // With 2 entries, the second wrong pattern is the one that starts the camera, as the log
        // checks below show.
        AppUtils.putInt("intruder selfie entries", 2);
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName("com.galvalio.antitheftalarm", AntiTheftService.class.getName());
        PasswordActivity a = open("action check password anti theft");
        // The activity learns that AntiTheftService is running only from this list; the PIN test
        // below leaves it empty, and then no stop intent is sent.
        shadowOf((ActivityManager) a.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
        // A two-dot wrong pattern; each draw also waits out the error display, so the second draw
        // starts cleanly.
        draw(a, 0, 4);
        assertTrue(ShadowLog.getLogsForTag("CameraPreview").isEmpty());
        draw(a, 0, 4);
        assertFalse(ShadowLog.getLogsForTag("CameraPreview").isEmpty());
        // A full Back press, down then up, as the system would send it.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Back starts the home screen and leaves the lock screen open, and the alarm state stays
        // unchanged.
        assertTrue(shadowOf(a).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertFalse(a.isFinishing());
        assertEquals(2, AppUtils.getInt("detection type", -1));
        // The correct pattern resets detection type, sends the stop action to the running service
        // and finishes.
        draw(a, 0, 1, 2, 5);
        assertEquals(0, AppUtils.getInt("detection type", -1));
        Intent stop = shadowOf(a).getNextStartedService();
        assertEquals("stop anti theft", stop.getAction());
        assertEquals(AntiTheftService.class.getName(), stop.getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void pinStopsAlarmNoServiceStartedWhenNoneRuns() {
        AppUtils.preferences.edit().putString("pin code", "1234").commit();
        AppUtils.putInt("detection type", 2);
        PasswordActivity a = open("action check password anti theft");
        type(a, "1234");
        assertEquals(0, AppUtils.getInt("detection type", -1));
        // No running service is registered, so unlocking starts no service at all.
        assertNull(shadowOf(a).getNextStartedService());
        assertTrue(a.isFinishing());
    }

    @Test
    public void hiddenPatternIsDrawnTransparent() {
        AppUtils.putBoolean("hide pattern ", true);
        PatternLockView v = open("action set up pattern code").findViewById(R.id.pattern_code);
        // Down on dot 0 and a move onto dot 4, with no ACTION_UP, so the view is drawn mid-stroke
        // with two dots selected.
        touch(v, MotionEvent.ACTION_DOWN, 0);
        touch(v, MotionEvent.ACTION_MOVE, 4);
        Canvas canvas = new Canvas(Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888));
        v.draw(canvas);
        // The shadow records each drawCircle and drawLine call with its Paint, so the colours can
        // be checked without reading pixels.
        ShadowLegacyCanvas drawn = Shadow.extract(canvas);
        assertEquals(9, drawn.getCirclePaintHistoryCount());
        assertEquals(2, drawn.getLinePaintHistoryCount());
        // All nine dots and both lines are drawn with alpha 0, so nothing of the hidden pattern is
        // visible.
        for (int i = 0; i < 9; i++) assertEquals(0, Color.alpha(drawn.getDrawnCircle(i).paint.getColor()));
        for (int i = 0; i < 2; i++) assertEquals(0, Color.alpha(drawn.getDrawnLine(i).paint.getColor()));
    }
}
