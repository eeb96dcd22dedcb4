/*
 * Click listener that shows the timer choices from AlarmOptions.TIMER_ITEMS in a ListPickerDialog
 * and preselects the value saved under "setting value timer". Save hands the picked value to
 * TimerSettingSaver, which writes it back under that same key and closes the dialog, so the next
 * opening shows the new choice.
 */
package app.ui.setting.handlers;

import app.antitheft.util.AlarmOptions;
import app.ui.dialog.ListPickerDialog;

import com.galvalio.antitheftalarm.R;
import com.galvalio.antitheftalarm.ui.setting.SetttingFragment;
import com.galvalio.antitheftalarm.widget.MenuFunction;

import app.common.util.AppUtils;

public final class OpenTimerDialog implements MenuFunction.ClickListener {
    public final SetttingFragment fragment;

    public OpenTimerDialog(SetttingFragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.galvalio.antitheftalarm.widget.MenuFunction.ClickListener
    public final void onClick() {
        ListPickerDialog.Builder builder = new ListPickerDialog.Builder();
        builder.items = AlarmOptions.TIMER_ITEMS;
        // The saved value is a duration in seconds, an item's count. With nothing saved, the 5 s
        // entry is selected.
        builder.selectedIndex = AppUtils.getInt("setting value timer", 5);
        builder.title = this.fragment.getString(R.string.set_timer);
        builder.positiveText = this.fragment.getString(R.string.save);
        // This reader and TimerSettingSaver must use the same key, or a saved choice would never
        // be preselected.
        builder.positiveAction = TimerSettingSaver.INSTANCE;
        new ListPickerDialog(builder).show(this.fragment.getParentFragmentManager(), ListPickerDialog.class.getName());
    }
}
