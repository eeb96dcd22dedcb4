/*
 * Exercises the detection screen reached from the home page. open builds MainActivity, taps a
 * detection row and returns the activate button. waitFor advances the shared TestScheduler, which
 * replaces both the io and computation schedulers, then drains the main looper and reads the one
 * service intent started since the last call. The tests cover the countdown and its cancel, the
 * overlay-permission dialog and guide, the precondition toasts for charger, headset and Wi-Fi, and
 * refusal while another type is stored. setUp grants overlay permission, and tests that need it
 * denied turn it off themselves.
 */
package com.galvalio.antitheftalarm.ui.dectection;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioDeviceInfo;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.galvalio.antitheftalarm.R;
import com.galvalio.antitheftalarm.service.AntiTheftService;
import com.galvalio.antitheftalarm.ui.dalneVia.DalneViaActivity;
import com.galvalio.antitheftalarm.ui.main.MainActivity;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.*;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import app.common.util.AppUtils;
import app.ui.dialog.PermissionDialog;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.TestScheduler;

@RunWith(RobolectricTestRunner.class)
public class DetectionFragmentTest {
    final TestScheduler clock = new TestScheduler();
    /**
     * Replaced by each call to open; waitFor reads started services from the current activity.
     */
    MainActivity main;

    @Before
    public void setUp() {
        RxJavaPlugins.setIoSchedulerHandler(s -> clock);
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        ShadowSettings.setCanDrawOverlays(true);
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    /** Taps the detection's row on the home screen and returns the detection screen's button. */
    TextView open(int row) {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(row)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The detection fragment's views belong to the activity's hierarchy, so the button is
        // found through the activity.
        return main.findViewById(R.id.tv_active);
    }

    String waitFor(long seconds) {
        clock.advanceTimeBy(seconds, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(main).getNextStartedService();
        // Null when nothing was started since the last read.
        return started == null ? null : started.getAction();
    }

    @Test
    public void activateCountsDownStartsDetectionAndTapStopsIt() {
        TextView button = open(R.id.func_motion_detection);
        button.performClick();
        // Two seconds in, the countdown has not finished, so no service has started yet. The full
        // 5 seconds used below is enough to finish it.
        assertNull(waitFor(2));
        assertEquals("3", ((TextView) main.findViewById(R.id.tv_time_coundown)).getText().toString());
        button.performClick(); // a tap during the countdown cancels it
        assertNull(waitFor(5));
        assertEquals(main.getString(R.string.activate), button.getText().toString());

        button.performClick();
        assertEquals("start detection motion", waitFor(5));
        assertEquals(main.getString(R.string.activate_alarm), button.getText().toString());
        // Robolectric does not run services from startService, so the test builds the service and
        // feeds it the same start and stop commands itself.
        ServiceController<AntiTheftService> service = Robolectric.buildService(AntiTheftService.class,
                new Intent("start detection motion")).create().startCommand(0, 1);
        button.performClick();
        // Stopping sends its command at once, with no countdown, so waitFor(0) already sees it.
        assertEquals("stop detection motion", waitFor(0));
        assertEquals(main.getString(R.string.activate), button.getText().toString());
        service.withIntent(new Intent("stop detection motion")).startCommand(0, 2);
        // The -1 default tells a stored 0, meaning detection was cleared, apart from nothing
        // stored at all.
        assertEquals(0, AppUtils.getInt("detection type", -1));
    }

    @Test
    public void withoutOverlayPermissionTheDialogOpensSettingsAndGuideAndAGrantResumes() {
        // Without overlay permission, tapping activate shows PermissionDialog instead of starting
        // the countdown.
        ShadowSettings.setCanDrawOverlays(false);
        open(R.id.func_proximity_detection).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag(PermissionDialog.class.getName()))
                .getDialog().findViewById(R.id.btn_permission).performClick();
        // The dialog button starts two activities for result. The guide, started last, is read
        // first, which leaves the settings request next in line.
        Intent guideIntent = shadowOf(main).getNextStartedActivityForResult().intent; // the latest first
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals("android.settings.action.MANAGE_OVERLAY_PERMISSION", request.intent.getAction());
        // receiveResult below must use this same request intent for the fragment to take the
        // result as its permission answer.
        assertEquals(114, request.requestCode);
        // the guide opens over the settings page, names the overlay permission, and its icon or card closes it
        DalneViaActivity guide = Robolectric.buildActivity(DalneViaActivity.class, guideIntent).setup().get();
        assertEquals("Find Anti Theft Alarm in the list and grant the Display over other apps permission",
                ((TextView) guide.findViewById(R.id.tv_content)).getText().toString());
        // The close icon finishes the guide; a fresh guide is then built to check that tapping its
        // card does the same.
        guide.findViewById(R.id.ic_close).performClick();
        assertTrue(guide.isFinishing());
        guide = Robolectric.buildActivity(DalneViaActivity.class, guideIntent).setup().get();
        ((View) guide.findViewById(R.id.tv_content).getParent()).performClick();
        assertTrue(guide.isFinishing());
        // Closing the guide alone must not start detection.
        assertNull(waitFor(5));
        ShadowSettings.setCanDrawOverlays(true);
        // -1 is Activity.RESULT_OK. With permission now granted, the result resumes activation,
        // and proximity detection starts after the 5-second wait.
        shadowOf(main).receiveResult(request.intent, -1, null);
        assertEquals("start detection proximity", waitFor(5));
    }

    @Test
    public void chargerHeadsetAndWifiMustBeConnectedFirst() {
        // rows, toasts and names below are matched by index; for example, row 1 (handsfree)
        // expects the headset toast.
        int[] rows = {R.id.func_charger_detection, R.id.func_handsfree_detection, R.id.func_wifi_detection};
        int[] toasts = {R.string.message_plug_in_before_using, R.string.message_plug_headset_before_using,
                R.string.message_connect_wifi_before_using};
        for (int i = 0; i < 3; i++) {
            open(rows[i]).performClick();
            assertNull(waitFor(5));
            // Each refused activation starts no service and shows only its toast.
            assertEquals(main.getString(toasts[i]), ShadowToast.getTextOfLatestToast());
        }
        Context context = main.getApplicationContext();
        // A sticky broadcast is kept and handed at once to later registrations, so the charger
        // check sees a charging battery.
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("status", 2)); // charging
        shadowOf(context.getSystemService(android.media.AudioManager.class)).setOutputDevices(Collections.singletonList(
                AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_WIRED_HEADSET).build()));
        shadowOf(context.getSystemService(android.net.ConnectivityManager.class)).setNetworkInfo(1, // Wi-Fi
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, 1, 0, true, true));
        String[] names = {"charger", "handsfree", "wifi"};
        for (int i = 0; i < 3; i++) {
            // With all three preconditions met, each row now starts its own detection after the
            // countdown.
            open(rows[i]).performClick();
            assertEquals("start detection " + names[i], waitFor(5));
        }
    }

    @Test
    public void anotherActiveTypeIsNamedAndNothingChanges() {
        // Each pair is a stored type and the toast expected for it: 2 is motion and 7 is full
        // battery.
        int[][] cases = {{2, R.string.message_motion_actived}, {7, R.string.message_full_battery_actived}};
        for (int[] c : cases) {
            AppUtils.putInt("detection type", c[0]);
            TextView button = open(R.id.func_proximity_detection);
            button.performClick();
            assertNull(waitFor(5));
            assertEquals(main.getString(c[1]), ShadowToast.getTextOfLatestToast());
            // The refused tap leaves the button on its activate label.
            assertEquals(main.getString(R.string.activate), button.getText().toString());
        }
    }
}
