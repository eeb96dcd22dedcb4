/*
 * Stateless shared switch listener that saves each switch change under the key "hide pattern ",
 * trailing space included, through AppUtils.putBoolean.
 */
package raltafen;

import app.common.util.AppUtils;

import com.galvalio.antitheftalarm.widget.MenuFunction;

public final class HidePatternListener implements MenuFunction.SwitchListener {
    public static final HidePatternListener INSTANCE = new HidePatternListener();

    @Override
    public final void onCheckedChanged(boolean checked) {
        AppUtils.putBoolean("hide pattern ", checked);
    }
}
