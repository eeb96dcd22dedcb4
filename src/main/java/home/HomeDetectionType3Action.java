/*
 * Menu click handler that sends the home fragment to the detection destination via
 * action_home_to_detection, with "type detection" set to 3 in a Bundle.
 */
package home;

import android.os.Bundle;

import com.galvalio.antitheftalarm.R;
import com.galvalio.antitheftalarm.ui.home.HomeFragment;
import com.galvalio.antitheftalarm.widget.MenuFunction;

public final class HomeDetectionType3Action implements MenuFunction.ClickListener {
    public final HomeFragment fragment;

    @Override
    public final void onClick() {
        // A fresh Bundle per click keeps arguments from earlier navigations out.
        Bundle bundle = new Bundle();
        bundle.putInt("type detection", 3);
        this.fragment.navigate(R.id.action_home_to_detection, bundle);
    }

    public HomeDetectionType3Action(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }
}
