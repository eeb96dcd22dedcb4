/*
 * Handles taps on the main activity's navigation drawer. Each known menu id calls an AppUtils
 * helper, sends a share intent, or prepares a VIEW intent whose URL comes from a string resource.
 * Any prepared link is opened after the switch, inside a try block, and the drawer is closed for
 * every id, including unknown ones.
 */
package app.ui.main.listener;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

import app.common.util.AppUtils;
import app.binding.DrawerBinding;

import com.galvalio.antitheftalarm.App;
import com.galvalio.antitheftalarm.R;
import com.galvalio.antitheftalarm.ui.main.MainActivity;
import com.google.android.material.navigation.NavigationView;

import java.util.Objects;

public final class MainMenuListener implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Supplies the strings, starts the intents and owns the drawer binding for as long as this
     * listener lives.
     */
    public final MainActivity activity;

    public MainMenuListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Handles a drawer menu item and closes the drawer afterwards.
     */
    @Override
    public final boolean onNavigationItemSelected(MenuItem menu) {
        MainActivity self = this.activity;
        Objects.requireNonNull(App.getInstance());
        String packageName = self.getPackageName();
        // Both stay null for items that open no link; only the two link cases set them, and they
        // set both, so checking text alone later is enough to know intent is non-null.
        Intent intent = null;
        String text = null;
        switch (menu.getItemId()) {
            case R.id.menu_rateus:
                AppUtils.rateApp(self);
                break;
            case R.id.menu_feedback:
                AppUtils.sendFeedbackEmail(self, self.getString(R.string.email_feedback), self.getString(R.string.Title_email));
                break;
            case R.id.menu_share:
                intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                // The share text ends with this app's own package name, so the store link points
                // at the installed package id.
                intent.putExtra(Intent.EXTRA_TEXT, "Check out the App at: https://play.google.com/store/apps/details?id=" + packageName);
                intent.setType("text/plain");
                self.startActivity(intent);
                break;
            case R.id.menu_more_app:
                text = self.getString(R.string.link_more_app);
                intent = new Intent(Intent.ACTION_VIEW);
                break;
            case R.id.menu_policy:
                text = self.getString(R.string.link_policy);
                intent = new Intent(Intent.ACTION_VIEW);
                break;
            default:
                break;
        }
        // startActivity can throw, for example ActivityNotFoundException when nothing handles the
        // VIEW intent; the exception is dropped and the drawer still closes.
        try {
            // Only the link items open a URL
            if (text != null) {
                self.startActivity(intent.setData(Uri.parse(text)));
            }
        } catch (Exception ignored) {
        }
        ((DrawerBinding) self.binding).drawerLayout.closeDrawers();
        // Reports every id as handled, including ones no case matched.
        return true;
    }
}
