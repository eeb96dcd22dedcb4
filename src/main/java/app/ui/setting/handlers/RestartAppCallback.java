/*
 * Dialog action that restarts the host activity. It closes that activity together with those below
 * it in its task that share its affinity, then starts a new one from the intent that launched it.
 */
package app.ui.setting.handlers;

import com.galvalio.antitheftalarm.App;
import com.galvalio.antitheftalarm.ui.setting.SetttingFragment;

import java.util.HashMap;

import app.ui.dialog.PermissionAction;
import app.ui.dialog.PermissionController;

public final class RestartAppCallback implements PermissionAction {
    public final SetttingFragment fragment;

    public RestartAppCallback(SetttingFragment fragment) {
        this.fragment = fragment;
    }

    @Override // app.ui.dialog.PermissionAction
    public final void execute(PermissionController permissionController, HashMap hashMap) {
        App.getInstance();
        fragment.getActivity().finishAffinity();
        fragment.startActivity(fragment.getActivity().getIntent());
    }
}
