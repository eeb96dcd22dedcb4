package raltafen;

import app.common.util.AppUtils;

import com.galvalio.antitheftalarm.widget.MenuFunction;

public final class HidePatternListener implements MenuFunction.CheckedListener {
    public static final HidePatternListener INSTANCE = new HidePatternListener();

    @Override
    public final void onChecked(boolean z) {
        // The key ends in a space, and readers must use that exact spelling.
        AppUtils.saveBoolean("hide pattern ", z);
    }
}
