/*
 * Tests MainActivity's shell: the home title and the toolbar's place below the drawer's top
 * padding, drawer items that launch outside pages, share and mail intents, and the back-press flow
 * that shows a FeedbackDialog on home until the user has rated. start builds and settles the
 * activity. select taps a drawer item and waits until the drawer has fully closed before reading
 * the started activity. back presses back and returns the latest dialog, which stays the same
 * object if no new one was shown.
 */
package com.galvalio.antitheftalarm.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.galvalio.antitheftalarm.R;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.common.util.FeedbackDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The store page that both the rate menu item and the dialog's rate button must open.
     */
    private static final String MARKET = "market://details?id=com.galvalio.antitheftalarm";

    private static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Taps a drawer item in the open drawer, lets the drawer settle; returns the started intent. */
    private static Intent select(MainActivity activity, int itemId) {
        DrawerLayout drawer = activity.binding.drawerLayout;
        // Opened without animation so the menu item can be tapped at once.
        drawer.openDrawer(GravityCompat.START, false);
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(itemId, 0);
        // One second of looper time lets the close animation's posted steps run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll(); // the frame that ends the closing slide (Robolectric draws none)
        shadowOf(Looper.getMainLooper()).idle();
        // Every item must leave the drawer closed before its page is opened.
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        return shadowOf(activity).getNextStartedActivity();
    }

    private static FeedbackDialog back(MainActivity activity) {
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        return (FeedbackDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void startsOnHomeAndDrawerItemsOpenTheirPages() {
        MainActivity activity = start();
        assertEquals("Anti Theft Alarm", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        // the toolbar sits below the status-bar band that the drawer is padded (and clipped) by
        int[] toolbarAt = new int[2];
        activity.findViewById(R.id.toolbar).getLocationInWindow(toolbarAt);
        int band = activity.binding.drawerLayout.getPaddingTop();
        // A positive band proves the drawer's top padding was applied, and the toolbar's window y
        // must be at least that band.
        assertTrue(band > 0 && toolbarAt[1] >= band);
        NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
        assertEquals(R.id.nav_home, nav.getCurrentDestination().getId());

        assertEquals(Uri.parse(MARKET), select(activity, R.id.menu_rateus).getData());
        // The feedback item starts a chooser, and the mail intent sits inside it under
        // EXTRA_INTENT.
        Intent mail = select(activity, R.id.menu_feedback).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.parse("mailto:feedback@example.com"), mail.getData());
        assertEquals("Feedback on Anti Theft Alarm", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        Intent share = select(activity, R.id.menu_share);
        // Joining action and type checks both in one assertion.
        assertEquals(Intent.ACTION_SEND + " text/plain", share.getAction() + " " + share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("play.google.com/store/apps/details?id=com.galvalio.antitheftalarm"));
        Intent more = select(activity, R.id.menu_more_app);
        assertEquals(Intent.ACTION_VIEW + " https://example.com/apps", more.getAction() + " " + more.getData());
        assertEquals(Uri.parse("https://example.com/privacy-policy"), select(activity, R.id.menu_policy).getData());
    }

    @Test
    public void backOnHomeAsksForFeedbackUntilRated() {
        MainActivity activity = start();
        FeedbackDialog dialog = back(activity);
        assertTrue(dialog.isShowing());

        // Send opens the wrapped mail intent and closes the dialog.
        dialog.findViewById(R.id.btn_feedback_send).performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.parse("mailto:feedback@example.com"), mail.getData());
        assertFalse(dialog.isShowing());

        dialog = back(activity);
        dialog.findViewById(R.id.btn_feedback_rate).performClick();
        // Rate saves "Show_rate" as true in default preferences, which later back presses check.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("Show_rate", false));
        assertEquals(Uri.parse(MARKET), shadowOf(activity).getNextStartedActivity().getData());
        assertFalse(activity.isFinishing());

        // Once rated, back shows no new dialog, so the latest dialog is still the earlier one and
        // the activity finishes.
        assertEquals(dialog, back(activity)); // rated: no new dialog, the app closes
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closingTheDialogOrBackOfflineFinishes() {
        MainActivity activity = start();
        // Close finishes the app straight away.
        back(activity).findViewById(R.id.btn_feedback_close).performClick();
        assertTrue(activity.isFinishing());

        activity = start();
        // Clears the earlier dialog, so a null result below means no dialog was shown this time.
        ShadowDialog.reset();
        // Offline, back finishes without asking for feedback.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals(null, back(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backAwayFromHomeGoesBack() {
        MainActivity activity = start();
        NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
        // Away from home, back pops to home; no dialog was shown in this test, so back returns
        // null.
        nav.navigate(R.id.action_home_to_setting);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, back(activity));
        assertEquals(R.id.nav_home, nav.getCurrentDestination().getId());
        assertFalse(activity.isFinishing());
    }
}
