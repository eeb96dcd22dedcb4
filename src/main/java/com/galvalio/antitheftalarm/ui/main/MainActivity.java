/*
 * Main screen that hosts a navigation drawer and a navigation host, and ties the toolbar and
 * drawer items to one NavController. createBinding checks the layout for the views it needs,
 * initViews sets up the toolbar, analytics and navigation, and initData attaches the drawer menu
 * listener. The other hooks read the binding field and the appBarBinding and appBarConfiguration
 * fields that initViews fills in. Back presses either use the default handling or, when
 * showFeedbackDialog is set, finish the activity or show a feedback dialog depending on network
 * state and a stored preference.
 */
package com.galvalio.antitheftalarm.ui.main;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;

import app.binding.DrawerBinding;
import app.binding.ToolbarTitleBinding;
import app.alarm.permission.PermissionBaseActivity;
import app.ui.main.listener.MainMenuListener;
import app.ui.main.listener.MainNavListener;
import app.common.util.FeedbackDialog;

import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.galvalio.antitheftalarm.R;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;


public class MainActivity extends PermissionBaseActivity<DrawerBinding> {

    /**
     * Set from the binding's included app bar in initViews; getTitleView reads its title text, so
     * it is null until then.
     */
    public ToolbarTitleBinding appBarBinding;
    public AppBarConfiguration appBarConfiguration;
    /**
     * Starts false, so the default back handling applies until something sets it.
     */
    public boolean showFeedbackDialog = false;

    public FirebaseAnalytics mFirebaseAnalytics;

    @Override
    public DrawerBinding createBinding() {
        // Binds the drawer layout and its included app bar by hand; a missing view fails with its resource name
        View view = LayoutInflater.from( this ).inflate( R.layout.activity_main, null, false );
        // The reported id starts at the app bar and moves forward as each lookup succeeds, so the
        // error names the first view not found.
        int missingId = R.id.app_bar_main;
        View appBarMain = view.findViewById( R.id.app_bar_main );
        // The labeled block lets a missing nav_view skip the child-id error below and fall through
        // to the outer error, which uses missingId.
        missingView: {
            if (appBarMain != null) {
                int missingChildId = R.id.toolbar;
                Toolbar toolbar = (Toolbar) appBarMain.findViewById( R.id.toolbar );
                if (toolbar != null) {
                    missingChildId = R.id.toolbar_title;
                    AppCompatTextView toolbarTitle = (AppCompatTextView) appBarMain.findViewById( R.id.toolbar_title );
                    if (toolbarTitle != null) {
                        // The app bar root is cast to CoordinatorLayout, so any other root type
                        // there throws ClassCastException.
                        ToolbarTitleBinding appBarBinding = new ToolbarTitleBinding( (CoordinatorLayout) appBarMain, toolbar, toolbarTitle );
                        // The inflated root itself must be the DrawerLayout; it is passed to the
                        // binding twice.
                        DrawerLayout drawerLayout = (DrawerLayout) view;
                        NavigationView navView = (NavigationView) view.findViewById( R.id.nav_view );
                        if (navView != null) {
                            return new DrawerBinding( drawerLayout, appBarBinding, drawerLayout, navView );
                        }
                        missingId = R.id.nav_view;
                        break missingView;
                    }
                }
                // Reached when the toolbar or its title is missing; for example, when only the
                // toolbar is found, missingChildId is toolbar_title.
                String resourceName = appBarMain.getResources().getResourceName( missingChildId );
                throw new NullPointerException( "Missing required view with ID: ".concat( resourceName ) );
            }
        }
        // Reached when app_bar_main is missing, or through the break when nav_view is missing.
        String resourceName = view.getResources().getResourceName( missingId );
        throw new NullPointerException( "Missing required view with ID: ".concat( resourceName ) );
    }

    @Override
    public void initData() {
        binding.navigationView.setNavigationItemSelectedListener( new MainMenuListener(this) );
    }

    @Override
    public void initViews() {

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        // Logged each time initViews runs, with a fixed item name.
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "open_main_screen");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);


        appBarBinding = binding.contentInclude;
        Toolbar toolbar = appBarBinding.toolbar;
        getDelegate().setSupportActionBar( toolbar );

        // The toolbar's own title is drawn in a transparent colour, so the title can only be seen
        // through the separate title view in the app bar binding.
        toolbar.setTitleTextColor(getResources().getColor( android.R.color.transparent));


        // Top-level destination is nav_home, the drawer is the openable layout, no fallback up listener
        AppBarConfiguration.Builder mAppBarConfiguration = new AppBarConfiguration.Builder( R.id.nav_home );
        DrawerLayout drawerLayout = binding.drawerLayout;
        // Kept in a field because onSupportNavigateUp needs the same configuration to choose
        // between opening the drawer and going up.
        appBarConfiguration = mAppBarConfiguration.setOpenableLayout( drawerLayout ).build();
        NavController navController = Navigation.findNavController( this, R.id.nav_host_fragment );
        NavigationUI.setupActionBarWithNavController( this, navController, appBarConfiguration );

        NavigationView navView = binding.navigationView;


        // Drawer items navigate and the current destination is checked; initData then replaces
        // the item listener with MainMenuListener.
        NavigationUI.setupWithNavController( navView, navController );

        // Receives this activity so it can react to each destination change.
        navController.addOnDestinationChangedListener(new MainNavListener(this));

    }

    @Override
    public boolean onSupportNavigateUp() {

        NavController navController = Navigation.findNavController( this, R.id.nav_host_fragment );
        // On a top-level destination the drawer opens instead; otherwise the controller goes up
        boolean navigatedUp = NavigationUI.navigateUp( navController, appBarConfiguration );
        // When NavigationUI handles nothing, the base support-action-bar behaviour decides the
        // result.
        return navigatedUp
                || super.onSupportNavigateUp();
    }


    @Override
    public void onBackPressed() {
        if (showFeedbackDialog) {
            try {
                ConnectivityManager cm = (ConnectivityManager) getSystemService( Context.CONNECTIVITY_SERVICE );
                NetworkInfo activeNetwork;
                // Counts as connected only when the manager exists, an active network exists, and
                // that network reports connected, connected-or-connecting and available; a null at
                // any step counts as offline.
                boolean isConnected = cm != null && (activeNetwork = cm.getActiveNetworkInfo()) != null
                        && activeNetwork.isConnected() && activeNetwork.isConnectedOrConnecting() &&
                        activeNetwork.isAvailable();
                // When offline, or once Show_rate is true, the activity just finishes; the
                // preference defaults to false, so the dialog shows until it is set.
                if (!isConnected || PreferenceManager.getDefaultSharedPreferences( this ).getBoolean( "Show_rate", false )) {
                    finish();
                } else {
                    // The dialog gets the feedback email and title strings plus a fixed argument
                    // of 1, and its window animation style is set before show.
                    Dialog dialog = new FeedbackDialog( this, getString( R.string.email_feedback ), getString( R.string.Title_email ), 1 );
                    dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                    dialog.show();
                }
            } catch (Exception ex) {
                // Any exception in the checks or the dialog setup still finishes the activity, so
                // the back press closes the screen.
                ex.printStackTrace();
                finish();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public TextView getTitleView() {
        // Throws NullPointerException if called before initViews assigns appBarBinding.
        return appBarBinding.titleText;
    }

    @Override
    public View getTopPaddingView() {
        return binding.drawerLayout;
    }
}
