/*
 * Menu click handler that navigates the home fragment along action_home_to_detection and passes
 * detection type 5 as an int under "type detection".
 */
package home;

import android.os.Bundle;

import com.galvalio.antitheftalarm.R;
import com.galvalio.antitheftalarm.ui.home.HomeFragment;
import com.galvalio.antitheftalarm.widget.MenuFunction;

public final class HomeDetectionType5Action implements MenuFunction.ClickListener {
    public final HomeFragment fragment;

    @Override
    public final void onClick() {
        // Built anew per click, so only this one key is ever sent.
        Bundle bundle = new Bundle();
        bundle.putInt("type detection", 5);
        this.fragment.navigate(R.id.action_home_to_detection, bundle);
    }


    public HomeDetectionType5Action(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }
}
