/*
 * Menu click handler that opens the intruder screen from the lock-option screen, but only when the
 * "intruder selfie " flag reads true.
 */
package raltafen;

import app.common.util.AppUtils;

import com.galvalio.antitheftalarm.R;
import com.galvalio.antitheftalarm.ui.raltaFen.RaltaFenFragment;
import com.galvalio.antitheftalarm.widget.MenuFunction;

public final class TalviTecNavAction implements MenuFunction.ClickListener {
    public final RaltaFenFragment fragment;

    @Override
    public final void onClick() {
        // The default is false, so with no stored value the click does nothing.
        if (AppUtils.getBoolean("intruder selfie ", false)) {
            fragment.navigate(R.id.action_lock_option_to_intruder);
        }
    }

    public TalviTecNavAction(RaltaFenFragment raltaFenFragment) {
        this.fragment = raltaFenFragment;
    }
}
