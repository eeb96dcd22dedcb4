/*
 * Hosts the password screens and decides, from the launching intent's action, whether the user may
 * leave (check mode) or is held on a lock screen. initViews reads that action into isCheckMode,
 * sets up the toolbar, then inflates the password navigation graph and starts it on the pattern or
 * the PIN screen. initViews casts binding to the CoordinatorToolbarBinding that createBinding
 * builds, so that binding must already be in place. isCheckMode also drives the up button and back
 * handling: in check mode back works normally, otherwise it sends the user to the home screen.
 */
package com.galvalio.antitheftalarm.ui.password;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewbinding.ViewBinding;

import app.common.util.AppUtils;
import app.binding.CoordinatorToolbarBinding;
import app.alarm.permission.PermissionBaseActivity;

import com.galvalio.antitheftalarm.R;
import com.google.android.material.appbar.AppBarLayout;

public class PasswordActivity extends PermissionBaseActivity {
    /**
     * Defaults to true and stays true when there is no intent or no action.
     */
    public boolean isCheckMode = true;

    @Override
    public void initViews() {
        if (getIntent() != null && getIntent().getAction() != null) {
            // Becomes true only when the action contains one of four substrings. For example,
            // "action check pin code switch" gives true, while "action check password from
            // service" matches none of them and gives false.
            isCheckMode = getIntent().getAction().contains("action change pattern code")
                    || getIntent().getAction().contains("action change pin code")
                    || getIntent().getAction().contains("action check pattern code switch")
                    || getIntent().getAction().contains("action check pin code switch");
        }
        if (getIntent() != null) {
            getIntent().getBooleanExtra("first setup pass", false);
        }
        setSupportActionBar(((CoordinatorToolbarBinding) binding).toolbar);
        getSupportActionBar().setElevation(0);
        // The up arrow and home button appear only in check mode, matching onSupportNavigateUp.
        getSupportActionBar().setDisplayHomeAsUpEnabled(isCheckMode);
        getSupportActionBar().setHomeButtonEnabled(isCheckMode);
        ((CoordinatorToolbarBinding) binding).toolbar.setTitleTextColor(getResources().getColor(android.R.color.transparent));

        NavHostFragment navHostFragment =
                (NavHostFragment) getSupportFragmentManager()
                        .findFragmentById(R.id.nav_host_fragment);
        // The layout must contain a NavHostFragment with id nav_host_fragment; a null lookup would
        // fail on this call.
        NavController navController = navHostFragment.getNavController();

        // Start on the pattern screen or the PIN screen depending on the saved lock type
        NavGraph navGraph = navController.getNavInflater().inflate(R.xml.password_navigation);
        navGraph.setStartDestination(AppUtils.isPatternLock() ? R.id.nav_pattern_code : R.id.nav_pin_code);
        // The start destination is changed before setGraph because setGraph opens the graph at its
        // start destination.
        navController.setGraph(navGraph, null);
    }

    @Override
    public void initData() {

    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up goes through onBackPressed so that it follows the same check-mode rule; returning
        // false reports up as not handled.
        if (isCheckMode) {
            onBackPressed();
            return true;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        if (isCheckMode) {
            // In check mode the dispatcher's normal back handling runs.
            getOnBackPressedDispatcher().onBackPressed();
        } else {
            // The lock screen cannot be dismissed; go to the home screen instead
            Intent i = new Intent(Intent.ACTION_MAIN);
            i.addCategory(Intent.CATEGORY_HOME);
            // The activity is not finished, so the lock screen stays behind the home screen.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
        }
    }

    @Override
    public ViewBinding createBinding() {
        // The inflated root is cast to CoordinatorLayout below. missingId always holds the id
        // looked up last, so the exception names the first view that is absent.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_password, null, false);
        int missingId = R.id.app_bar;
        AppBarLayout appBar = (AppBarLayout) view.findViewById(R.id.app_bar);
        if (appBar != null) {
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) view;
            Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
            if (toolbar != null) {
                // The root is passed twice, as the binding root and as the coordinatorLayout field
                // that getTopPaddingView returns.
                return new CoordinatorToolbarBinding(coordinatorLayout, appBar, coordinatorLayout, toolbar);
            }
            missingId = R.id.toolbar;
        }
        // If app_bar is present but toolbar is absent, missingId was switched to toolbar, so the
        // message names the toolbar.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public View getTopPaddingView() {
        return ((CoordinatorToolbarBinding) binding).coordinatorLayout;
    }
}
