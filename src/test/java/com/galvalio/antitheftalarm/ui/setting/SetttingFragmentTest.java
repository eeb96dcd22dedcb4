/*
 * Robolectric tests of the settings rows, from a tap on a row through its dialog to the value
 * stored in AppUtils and its effect. Each test stores starting values, opens MainActivity and goes
 * to the settings fragment through the options menu. Dialogs are found by their class name as
 * fragment tag. setUp records every ShadowMediaPlayer as it is created, so tone previews and the
 * alarm's player can be checked in creation order. Other effects checked are the activity restart
 * after a language change and the AdManager's loading flag.
 */
package com.galvalio.antitheftalarm.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowMediaPlayer.State.END;
import static org.robolectric.shadows.ShadowMediaPlayer.State.STARTED;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.SeekBar;

import androidx.fragment.app.DialogFragment;
import androidx.navigation.Navigation;

import com.galvalio.antitheftalarm.R;
import com.galvalio.antitheftalarm.service.AntiTheftService;
import com.galvalio.antitheftalarm.ui.main.MainActivity;
import com.galvalio.antitheftalarm.widget.MenuFunction;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.common.util.AppUtils;
import app.helper.common.AdManager;
import app.ui.dialog.ListPickerDialog;
import app.ui.dialog.SaveDialog;
import c.g.b.b.a.w.d_2;

/** The settings rows, each from a tap on the row to the stored value and its effect. */
@RunWith(RobolectricTestRunner.class)
public class SetttingFragmentTest {
    /**
     * Filled by the create listener; index 0 is the first player created in the test.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();
    private ActivityController<MainActivity> controller;
    private SetttingFragment fragment;

    @Before
    public void setUp() {
        // Every data source gets a duration of 1000 ms and no preparation delay; without any media
        // info, ShadowMediaPlayer rejects the data source.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    /** Home, then the options menu's settings item, as the user gets there. */
    private void open() {
        // Each call builds a new activity and replaces controller and fragment, so a second call
        // shows the values read back from storage.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(controller.get()).clickMenuItem(R.id.action_settings);
        idle();
        fragment = (SetttingFragment) controller.get().getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private MenuFunction row(int id) {
        return fragment.requireView().findViewById(id);
    }

    private void tap(int rowId) {
        row(rowId).getChildAt(0).performClick();
        idle();
    }

    private View dialogView(Class<? extends DialogFragment> type) {
        // requireView throws if the dialog has no view yet, so a tap that shows no dialog fails
        // here.
        return ((DialogFragment) fragment.getParentFragmentManager().findFragmentByTag(type.getName())).requireView();
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    private static boolean checked(ListView list, int position) {
        // Asks the adapter for a new row view, so the result shows the adapter's checked state,
        // not the state of a row shown on screen.
        return ((RadioButton) list.getAdapter().getView(position, null, list).findViewById(R.id.rb_item)).isChecked();
    }

    @Test
    public void toneRowPreviewsThePickedToneAndSavesIt() {
        AppUtils.putInt("setting value alram tone", 2);
        open();
        tap(R.id.func_alarm_tone);
        View dialog = dialogView(ListPickerDialog.class);
        ListView list = dialog.findViewById(R.id.lv_picker_items);
        assertEquals(4, list.getCount());
        // A stored tone of 2 is shown as list position 2 checked.
        assertTrue(checked(list, 2));
        assertFalse(checked(list, 0));

        list.performItemClick(null, 1, 1);
        // Picking position 3 after position 1 ends the first preview before the second one starts.
        list.performItemClick(null, 3, 3);
        // Position 1 plays alarm_tone_2 and position 3 plays alarm_tone_4, so position i maps to
        // alarm_tone_(i+1).
        assertEquals(R.raw.alarm_tone_2, players.get(0).getSourceResId());
        assertEquals(END, players.get(0).getState());
        ShadowMediaPlayer preview = players.get(1);
        assertEquals(R.raw.alarm_tone_4, preview.getSourceResId());
        assertEquals(STARTED, preview.getState());

        click(dialog, R.id.btn_picker_positive);
        assertEquals(3, AppUtils.getInt("setting value alram tone", -1));
        // Saving also ends the running preview.
        assertEquals(END, preview.getState());

        // The alarm started after saving plays the stored tone, the last player created.
        Robolectric.setupService(AntiTheftService.class).startAlarm();
        assertEquals(R.raw.alarm_tone_4, players.get(players.size() - 1).getSourceResId());
    }

    @Test
    public void soundRowSavesTheSeekBarLevel() {
        AppUtils.putInt("setting value sound", 3);
        open();
        tap(R.id.func_sound);
        View dialog = dialogView(SaveDialog.class);
        SeekBar bar = dialog.findViewById(R.id.sb_sound);
        // The seek bar starts at the stored level.
        assertEquals(3, bar.getProgress());
        bar.setProgress(8);
        click(dialog, R.id.btn_save_positive);
        assertEquals(8, AppUtils.getInt("setting value sound", -1));
    }

    @Test
    public void timerRowSavesTheCountdownSeconds() {
        AppUtils.putInt("setting value timer", 10);
        open();
        tap(R.id.func_timer);
        View dialog = dialogView(ListPickerDialog.class);
        ListView list = dialog.findViewById(R.id.lv_picker_items);
        // A stored 10 seconds is shown as position 2 checked; position 5 stores 30.
        assertTrue(checked(list, 2));
        list.performItemClick(null, 5, 5);
        click(dialog, R.id.btn_picker_positive);
        assertEquals(30, AppUtils.getInt("setting value timer", -1));
    }

    @Test
    public void switchesStoreTheirStateAndShowItOnReopen() {
        int[] rows = {R.id.func_full_charger, R.id.func_charger_connected, R.id.func_vibrate, R.id.func_flashlight};
        String[] keys = {"full charger alarm", "notifi charger connected", "vibrate during alarm", "flash during alarm"};
        // The default for each key when nothing is stored; only vibrate starts on.
        boolean[] before = {false, false, true, false};
        open();
        for (int i = 0; i < rows.length; i++) {
            // The key is the assertion message, naming the row that fails.
            assertEquals(keys[i], before[i], row(rows[i]).binding.switchButton.isChecked());
            tap(rows[i]);
            // The fallback equals the default, so a tap that stored nothing fails this check.
            assertEquals(keys[i], !before[i], AppUtils.getBoolean(keys[i], before[i]));
        }
        open();
        for (int i = 0; i < rows.length; i++) {
            assertEquals(keys[i], !before[i], row(rows[i]).binding.switchButton.isChecked());
        }
    }

    @Test
    public void languageOkRestartsTheActivityCancelOnlyCloses() {
        open();
        tap(R.id.func_language);
        // The negative button only removes the dialog, with no restart and no new activity.
        click(dialogView(SaveDialog.class), R.id.btn_confirm_negative);
        assertNull(fragment.getParentFragmentManager().findFragmentByTag(SaveDialog.class.getName()));
        assertFalse(controller.get().isFinishing());
        assertNull(shadowOf(controller.get()).getNextStartedActivity());

        tap(R.id.func_language);
        click(dialogView(SaveDialog.class), R.id.btn_confirm_positive);
        // The positive button finishes MainActivity and starts a new one, so the chosen language
        // applies to a rebuilt screen.
        assertTrue(controller.get().isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void lockOptionsSkipsTheInterstitialOtherPausesAskForOne() {
        open();
        AdManager ads = AdManager.getInstance();
        // An ad is put in place with loading off, so any request for a new interstitial shows up
        // as interstitialLoading turning true.
        ads.interstitialAd = new d_2(controller.get());
        ads.interstitialLoading = false;

        tap(R.id.func_lock_option);
        assertEquals(R.id.nav_lock_option,
                Navigation.findNavController(controller.get(), R.id.nav_host_fragment).getCurrentDestination().getId());
        // Going to lock options asks for no interstitial.
        assertFalse(ads.interstitialLoading);

        controller.get().onBackPressed();
        idle();
        controller.pause();
        // Pausing after coming back sets the loading flag, so a pause asks for a new interstitial.
        assertTrue(ads.interstitialLoading);
    }
}
