/*
 * Keeps MainActivity's showFeedbackDialog flag in step with navigation: each destination change
 * sets it true only for the home destination and false for every other destination.
 */
package app.ui.main.listener;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.galvalio.antitheftalarm.R;
import com.galvalio.antitheftalarm.ui.main.MainActivity;

public final class MainNavListener implements NavController.OnDestinationChangedListener {

    public final MainActivity activity;

    public MainNavListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Records whether the home screen is the current destination.
     */
    @Override
    public final void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        activity.showFeedbackDialog = destination.getId() == R.id.nav_home;
    }
}
