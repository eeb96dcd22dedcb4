/*
 * Callable that turns the option on by checking the fragment's third menu switch and writing true
 * under "intruder selfie " through AppUtils, then returning null.
 */
package raltafen;

import app.binding.ScrollMenuBinding;
import app.common.util.AppUtils;

import com.galvalio.antitheftalarm.ui.raltaFen.RaltaFenFragment;

import java.util.concurrent.Callable;

public final class EnableTalviTecTask implements Callable {
    public final RaltaFenFragment fragment;

    @Override
    public final Object call() {
        ((ScrollMenuBinding) fragment.binding).thirdMenuItem.setSwChecked(true);
        // The key keeps its trailing space, matching the other uses of it.
        AppUtils.putBoolean("intruder selfie ", true);
        return null;
    }


    public EnableTalviTecTask(RaltaFenFragment raltaFenFragment) {
        this.fragment = raltaFenFragment;
    }
}
