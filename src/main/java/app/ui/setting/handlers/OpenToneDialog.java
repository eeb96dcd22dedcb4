/*
 * Click listener that builds one picker entry per tone in AlarmOptions.alarmTones and shows the
 * entries in a ListPickerDialog. Picking an entry previews it through ToneSelectCallback, Save
 * stores the index through AlarmToneSaver, and dismissing releases the preview player through
 * PlayerHolder.
 */
package app.ui.setting.handlers;

import android.media.MediaPlayer;

import app.antitheft.util.AlarmOptions;
import app.model.AppRecord;
import app.ui.dialog.ListPickerDialog;

import com.galvalio.antitheftalarm.R;
import com.galvalio.antitheftalarm.ui.setting.SetttingFragment;
import com.galvalio.antitheftalarm.widget.MenuFunction;

import app.common.util.AppUtils;

public final class OpenToneDialog implements MenuFunction.ClickListener {
    public final SetttingFragment fragment;

    public OpenToneDialog(SetttingFragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.galvalio.antitheftalarm.widget.MenuFunction.ClickListener
    public final void onClick() {
        AppRecord[] tones = new AppRecord[AlarmOptions.alarmTones.length];
        for (int i = 0; i < AlarmOptions.alarmTones.length; i++) {
            // Entry i carries i as its count, which ToneSelectCallback uses to index alarmTones.
            // It is labelled with i + 1, so index 0 shows as tone 1.
            tones[i] = new AppRecord(i, this.fragment.getResources().getString(R.string.tone, i + 1));
        }
        // One-slot array shared by the preview callback and the dismiss listener, so both act on
        // the same current player.
        MediaPlayer[] players = {null};
        ListPickerDialog.Builder builder = new ListPickerDialog.Builder();
        builder.items = tones;
        // Reads the key AlarmToneSaver writes; when nothing is saved, the first entry is selected.
        builder.selectedIndex = AppUtils.getInt("setting value alram tone", 0);
        builder.itemCallback = new ToneSelectCallback(this.fragment, players);
        builder.title = this.fragment.getString(R.string.alarm_tone);
        builder.positiveText = this.fragment.getString(R.string.save);
        builder.positiveAction = AlarmToneSaver.INSTANCE;
        builder.onDismiss = new PlayerHolder(players);
        new ListPickerDialog(builder).show(this.fragment.getParentFragmentManager(), ListPickerDialog.class.getName());
    }
}
