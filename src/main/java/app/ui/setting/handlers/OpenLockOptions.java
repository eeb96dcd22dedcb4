/*
 * Click listener that moves the settings screen to the lock options destination through the
 * fragment's navigate method.
 */
package app.ui.setting.handlers;

import com.galvalio.antitheftalarm.R;
import com.galvalio.antitheftalarm.ui.setting.SetttingFragment;
import com.galvalio.antitheftalarm.widget.MenuFunction;

public final class OpenLockOptions implements MenuFunction.ClickListener {
    public final SetttingFragment fragment;

    public OpenLockOptions(SetttingFragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.galvalio.antitheftalarm.widget.MenuFunction.ClickListener
    public final void onClick() {
        this.fragment.navigate(R.id.action_setting_to_lock_options);
        // skipPause is set only after the navigation call, and on the same fragment instance that
        // made that call.
        this.fragment.skipPause = true;
    }
}
