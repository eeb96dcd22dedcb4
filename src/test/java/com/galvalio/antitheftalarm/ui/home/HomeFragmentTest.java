/*
 * Runs MainActivity's home page through its navigation graph. Home rows open the detection
 * destination with a type argument and a toolbar title. The toolbar's settings item opens settings
 * and locks the drawer closed. Each of these screens requests one banner, whose no-fill result
 * hides the shimmer placeholder. The activity and NavController are built once per test instance,
 * and idle drains main-looper work before each click and before the assertions.
 */
package com.galvalio.antitheftalarm.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.galvalio.antitheftalarm.R;
import com.galvalio.antitheftalarm.ui.main.MainActivity;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * JUnit makes a new instance for each test method, so every test gets its own freshly set-up
     * activity.
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    private final NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment);

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String title() {
        return ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString();
    }

    @Test
    public void entriesOpenDetectionWithTheirTypeAndTitle() {
        int[] ids = {R.id.func_charger_detection, R.id.func_full_battery_detection, R.id.func_handsfree_detection,
                R.id.func_motion_detection, R.id.func_proximity_detection, R.id.func_wifi_detection};
        // Matched by index to ids and titles; for example, the charger row must pass type 3 in the
        // "type detection" argument.
        int[] types = {3, 7, 5, 2, 1, 6};
        String[] titles = {"Charger detection", "Full battery detection", "Handsfree detection",
                "Motion detection", "Proximity detection", "Wi-Fi detection"};
        for (int i = 0; i < ids.length; i++) {
            // Lets the previous round's pop back to home settle before the next row is clicked.
            idle();
            ((ViewGroup) activity.findViewById(ids[i])).getChildAt(0).performClick();
            idle();
            assertEquals(R.id.nav_detection, nav.getCurrentDestination().getId());
            assertEquals(types[i], nav.getCurrentBackStackEntry().getArguments().getInt("type detection"));
            assertEquals(titles[i], title());
            // Returns to home so the next row exists in the hierarchy.
            nav.popBackStack();
        }
    }

    @Test
    public void settingsItemOpensSettingsAndDrawerIsUnlockedOnlyOnHome() {
        DrawerLayout drawer = activity.binding.drawerLayout;
        idle();
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_settings, 0);
        idle();
        assertEquals(R.id.nav_setting, nav.getCurrentDestination().getId());
        // Away from home, the drawer is locked closed.
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(GravityCompat.START));

        nav.popBackStack();
        idle();
        // After returning home, the app title is back and the drawer unlocks.
        assertEquals("Anti Theft Alarm", title());
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawer.getDrawerLockMode(GravityCompat.START));
    }

    @Test
    public void bannersWithNoFillStopTheShimmerOnHomeDetectionAndSettings() {
        idle();
        assertNoFillBanner();
        // Confirms the home content is on screen alongside the banner.
        assertTrue(activity.findViewById(R.id.func_charger_detection).isShown());
        ((ViewGroup) activity.findViewById(R.id.func_motion_detection)).getChildAt(0).performClick();
        idle();
        assertNoFillBanner();
        nav.popBackStack();
        idle();
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_settings, 0);
        idle();
        assertNoFillBanner();
    }

    /** The screen's banner area asked the ads stand-in for a banner, and its no-fill hid the shimmer. */
    private void assertNoFillBanner() {
        ViewGroup banners = activity.findViewById(R.id.banner_container);
        // Exactly one child is expected, so a repeated request that adds a second AdView would
        // fail here.
        assertEquals(1, banners.getChildCount());
        assertTrue(banners.getChildAt(0) instanceof AdView);
        ShimmerFrameLayout shimmer = activity.findViewById(R.id.shimmer_container);
        // The placeholder must both stop its animation and leave the layout.
        assertFalse(shimmer.isShimmerStarted());
        assertEquals(View.GONE, shimmer.getVisibility());
    }
}
