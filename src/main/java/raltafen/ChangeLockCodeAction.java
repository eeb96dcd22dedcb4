/*
 * Menu click handler that opens PasswordActivity to change the lock code, choosing the pattern or
 * PIN variant by the current lock type.
 */
package raltafen;

import android.content.Intent;

import com.galvalio.antitheftalarm.App;
import com.galvalio.antitheftalarm.ui.raltaFen.RaltaFenFragment;
import com.galvalio.antitheftalarm.ui.password.PasswordActivity;
import com.galvalio.antitheftalarm.widget.MenuFunction;

import app.common.util.AppUtils;

public final class ChangeLockCodeAction implements MenuFunction.ClickListener {
    public final RaltaFenFragment fragment;


    @Override
    public final void onClick() {
        RaltaFenFragment raltaFenFragment = this.fragment;
        // The returned instance is discarded.
        App.getInstance();
        Intent intent = new Intent(raltaFenFragment.getActivity(), PasswordActivity.class);
        // isPatternLock true gives "action change pattern code", false gives "action change pin
        // code".
        intent.setAction(AppUtils.isPatternLock() ? "action change pattern code" : "action change pin code");
        // Started from the fragment, so no result comes back to it.
        raltaFenFragment.startActivity(intent);
    }


    public ChangeLockCodeAction(RaltaFenFragment raltaFenFragment) {
        this.fragment = raltaFenFragment;
    }
}
