/*
 * Click listener that closes the DalneViaActivity it was built with by calling finish, whichever
 * view was clicked.
 */
package dalnevia;

import android.view.View;

import com.galvalio.antitheftalarm.ui.dalneVia.DalneViaActivity;

public final class CancelButtonListener implements View.OnClickListener {
    public final DalneViaActivity activity;

    @Override
    public final void onClick(View view) {
        activity.finish();
    }

    public CancelButtonListener(DalneViaActivity dalneViaActivity) {
        this.activity = dalneViaActivity;
    }
}
