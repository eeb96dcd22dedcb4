/*
 * Click listener that opens a SaveDialog for the sound setting. Its Save button runs
 * SoundSettingSaver, which writes the dialog's "set sound" value under "setting value sound" and
 * dismisses the dialog.
 */
package app.ui.setting.handlers;

import app.ui.dialog.SaveDialog;

import com.galvalio.antitheftalarm.R;
import com.galvalio.antitheftalarm.ui.setting.SetttingFragment;
import com.galvalio.antitheftalarm.widget.MenuFunction;

public final class OpenSoundDialog implements MenuFunction.ClickListener {
    public final SetttingFragment fragment;

    public OpenSoundDialog(SetttingFragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.galvalio.antitheftalarm.widget.MenuFunction.ClickListener
    public final void onClick() {
        SaveDialog.Builder builder = new SaveDialog.Builder();
        builder.title = this.fragment.getString(R.string.sound);
        builder.positiveText = this.fragment.getString(R.string.save);
        // No current value is passed to this builder, unlike the timer and tone pickers.
        builder.positiveAction = SoundSettingSaver.INSTANCE;
        new SaveDialog(builder).show(this.fragment.getParentFragmentManager(), SaveDialog.class.getName());
    }
}
