/*
 * Click listener that ends the DalneViaActivity passed to its constructor by calling finish,
 * regardless of the clicked view.
 */
package dalnevia;

import android.view.View;

import com.galvalio.antitheftalarm.ui.dalneVia.DalneViaActivity;

public final class CloseButtonListener implements View.OnClickListener {
    public final DalneViaActivity activity;

    @Override
    public final void onClick(View view) {
        activity.finish();
    }

    public CloseButtonListener(DalneViaActivity dalneViaActivity) {
        this.activity = dalneViaActivity;
    }
}
