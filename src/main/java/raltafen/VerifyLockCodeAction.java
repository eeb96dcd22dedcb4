/*
 * Menu click handler that asks the user to confirm the current lock code by starting
 * PasswordActivity for a result. Pattern locks use the action "action check pattern code switch"
 * with request code 511. PIN locks use "action check pin code switch" with request code 512, so
 * the fragment's result handling can tell the two apart.
 */
package raltafen;

import android.content.Intent;

import com.galvalio.antitheftalarm.App;
import com.galvalio.antitheftalarm.ui.raltaFen.RaltaFenFragment;
import com.galvalio.antitheftalarm.ui.password.PasswordActivity;
import com.galvalio.antitheftalarm.widget.MenuFunction;

import app.common.util.AppUtils;

public final class VerifyLockCodeAction implements MenuFunction.ClickListener {
    public final RaltaFenFragment fragment;


    @Override
    public final void onClick() {
        RaltaFenFragment raltaFenFragment = this.fragment;
        // The returned instance is discarded.
        App.getInstance();
        if (AppUtils.isPatternLock()) {
            Intent intent = new Intent(raltaFenFragment.getActivity(), PasswordActivity.class);
            intent.setAction("action check pattern code switch");
            raltaFenFragment.startActivityForResult(intent, 511);
            // Returning here keeps the PIN check from launching as well.
            return;
        }
        Intent intent2 = new Intent(raltaFenFragment.getActivity(), PasswordActivity.class);
        intent2.setAction("action check pin code switch");
        raltaFenFragment.startActivityForResult(intent2, 512);
    }


    public VerifyLockCodeAction(RaltaFenFragment raltaFenFragment) {
        this.fragment = raltaFenFragment;
    }
}
