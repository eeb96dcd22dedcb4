/*
 * Robolectric tests of the launch flow, built on one helper path. start resolves the launcher
 * intent from the manifest and builds and resumes that activity. It then runs two seconds of
 * main-looper time so the splash's delayed start fires, and builds the activity that start named.
 * describe walks the window's view tree depth first and lists every shown, non-empty text. The two
 * tests differ only in whether the first-time-setup flag is saved beforehand.
 */
package com.galvalio.antitheftalarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.galvalio.antitheftalarm.ui.main.MainActivity;
import com.galvalio.antitheftalarm.ui.password.PasswordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.common.util.AppUtils;

/**
 * The start: the launcher activity the manifest declares, its 2 s splash, and the screen it opens.
 * freshInstallOpensPatternSetup is also the README's start command: it prints the screen reached.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** Starts the manifest's launcher activity, waits out the splash and starts what it opened. */
    static Activity start() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.galvalio.antitheftalarm");
        // setup takes the activity through create, start and resume, so the delayed task it posts
        // waits on the main looper.
        Activity splash = Robolectric.buildActivity(activityClass(launch), launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Takes the intent the splash passed to startActivity; it is only recorded, so the next
        // activity is built by hand.
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(activityClass(next), next).setup().get();
        // Runs the tasks posted while the second activity was set up.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @SuppressWarnings("unchecked")
    static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // The component's class name must be an Activity on the test classpath; a missing
            // class becomes an AssertionError, so the test fails without a checked exception.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The activity, its title and every visible text, one line each. */
    static String describe(Activity activity) {
        StringBuilder out = new StringBuilder("activity: " + activity.getClass().getName()
                + "\ntitle: " + activity.getTitle() + "\n");
        texts(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    static void texts(View view, StringBuilder out) {
        // isShown is false when this view or any ancestor is not visible, so a hidden branch is
        // skipped whole.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("text: ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void freshInstallOpensPatternSetup() {
        Activity screen = start();
        // The output has the form activity:, title:, then one text: line per visible text in tree
        // order.
        System.out.println(describe(screen));
        assertTrue(screen instanceof PasswordActivity);
        assertEquals("action set up pattern code", screen.getIntent().getAction());
    }

    @Test
    public void completedSetupOpensMainOnHome() {
        AppUtils.putBoolean("first time setup complete", true);
        Activity screen = start();
        assertTrue(screen instanceof MainActivity);
    }
}
