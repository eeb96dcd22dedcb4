/*
 * Click listener that asks the user to confirm a language change in a ConfirmDialog built from the
 * fragment's strings. Cancel runs the do-nothing EmptyCallback, and OK runs RestartAppCallback,
 * which relaunches the host activity.
 */
package app.ui.setting.handlers;

import app.ui.dialog.ConfirmDialog;
import app.ui.dialog.SaveDialog;

import com.galvalio.antitheftalarm.R;
import com.galvalio.antitheftalarm.ui.setting.SetttingFragment;
import com.galvalio.antitheftalarm.widget.MenuFunction;

public final class OpenLanguageDialog implements MenuFunction.ClickListener {
    public final SetttingFragment fragment;

    public OpenLanguageDialog(SetttingFragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.galvalio.antitheftalarm.widget.MenuFunction.ClickListener
    public final void onClick() {
        ConfirmDialog.Builder builder = new ConfirmDialog.Builder();
        builder.title = this.fragment.getString(R.string.change_language);
        builder.negativeText = this.fragment.getString(R.string.cancel);
        builder.negativeAction = EmptyCallback.INSTANCE;
        builder.positiveText = this.fragment.getString(R.string.ok);
        // Each click builds a new RestartAppCallback holding this fragment. The restart therefore
        // targets whichever activity the fragment is attached to when OK is pressed.
        builder.positiveAction = new RestartAppCallback(this.fragment);
        new ConfirmDialog(builder).show(this.fragment.getParentFragmentManager(), SaveDialog.class.getName());
    }
}
