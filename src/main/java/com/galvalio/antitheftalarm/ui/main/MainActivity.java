package com.galvalio.antitheftalarm.ui.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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
import androidx.viewbinding.ViewBinding;

import app.binding.DrawerBinding;
import app.binding.ToolbarTitleBinding;
import app.alarm.permission.PermissionBaseActivity;
import app.ui.main.listener.MainMenuListener;
import app.ui.main.listener.MainNavListener;
import app.common.util.FeedbackDialog;

import b.i.b.f_2;
import b.i.b.m;
import b.s.i_2;
import b.s.j;
import b.s.k;
import b.s.k$a;
import b.s.v.b_2;
import b.s.v.c_2;
import b.s.v.d_2;
import b.s.v.e_2;

import com.galvalio.antitheftalarm.R;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.Set;

public class MainActivity extends PermissionBaseActivity<DrawerBinding> {

    public ToolbarTitleBinding binding2;
    public c_2 appBarConfiguration;
    public boolean showFeedbackDialog = false;

    public FirebaseAnalytics mFirebaseAnalytics;

    @Override
    public ViewBinding createBinding() {
        // Binds the drawer layout and its included app bar by hand; a missing view fails with its resource name
        View view = LayoutInflater.from( this ).inflate( R.layout.activity_main, null, false );
        // missingId is reported for views looked up on the root, and missingChildId for views
        // inside the app bar.
        int missingId = R.id.app_bar_main;
        View appBarMain = view.findViewById( R.id.app_bar_main );
        // Breaking out of this block reports missingId against the root view's resources.
        missingView: {
            if (appBarMain != null) {
                int missingChildId = R.id.toolbar;
                Toolbar toolbar = (Toolbar) appBarMain.findViewById( R.id.toolbar );
                if (toolbar != null) {
                    missingChildId = R.id.toolbar_title;
                    AppCompatTextView toolbarTitle = (AppCompatTextView) appBarMain.findViewById( R.id.toolbar_title );
                    if (toolbarTitle != null) {
                        // The included app bar root must be a CoordinatorLayout, or this cast
                        // throws.
                        ToolbarTitleBinding appBarBinding = new ToolbarTitleBinding( (CoordinatorLayout) appBarMain, toolbar, toolbarTitle );
                        // The layout root must be a DrawerLayout. It is passed twice, as the
                        // binding root and as the drawer.
                        DrawerLayout drawerLayout = (DrawerLayout) view;
                        NavigationView navView = (NavigationView) view.findViewById( R.id.nav_view );
                        if (navView != null) {
                            return new DrawerBinding( drawerLayout, appBarBinding, drawerLayout, navView );
                        }
                        missingId = R.id.nav_view;
                        break missingView;
                    }
                }
                String resourceName = appBarMain.getResources().getResourceName( missingChildId );
                throw new NullPointerException( "Missing required view with ID: ".concat( resourceName ) );
            }
        }
        String resourceName = view.getResources().getResourceName( missingId );
        throw new NullPointerException( "Missing required view with ID: ".concat( resourceName ) );
    }

    @Override
    public void initData() {
        binding.navigationView.setNavigationItemSelectedListener( new MainMenuListener(this) );
    }

    @Override
    public void initViews() {

        // A screen_view event with item name open_main_screen is logged every time initViews runs.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "open_main_screen");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);


        binding2 = binding.contentInclude;
        Toolbar toolbar = binding2.toolbar;
        getDelegate().setSupportActionBar( toolbar );

        // The toolbar's own title is drawn transparent, so only the separate title view from
        // getTitleView shows text.
        toolbar.setTitleTextColor(getResources().getColor( android.R.color.transparent));


        // Top-level destination is nav_home, the drawer is the openable layout, no fallback up listener
        c_2.b_2 mAppBarConfiguration = new c_2.b_2( R.id.nav_home );
        DrawerLayout drawerLayout = (DrawerLayout) (mAppBarConfiguration.b = binding.drawerLayout);
        appBarConfiguration = new c_2( mAppBarConfiguration.a, drawerLayout, null, null );
        NavController navController = f_2.s( this, R.id.nav_host_fragment );
        navController.a( new b_2( this, appBarConfiguration ) );

        NavigationView navView = binding.navigationView;


        navView.setNavigationItemSelectedListener( new d_2( navController, navView ) );

        // The listener gets the navigation view only through a weak reference, so this reference
        // alone does not keep it alive.
        final WeakReference<NavigationView> weakReference = new WeakReference<>( navView );
        navController.a( new e_2( weakReference, navController ) );

        navController.a(new MainNavListener(this));

    }

    @Override
    public boolean onSupportNavigateUp() {

        NavController navController = f_2.s( this, R.id.nav_host_fragment );
        c_2 configuration = this.appBarConfiguration;
        b.k.b.e_2 openableLayout = configuration.b;
        j currentDestination = navController.d();
        Set<Integer> topLevelDestinations = configuration.a;
        boolean navigatedUp;
        if (openableLayout != null && currentDestination != null && f_2.F( currentDestination, topLevelDestinations )) {
            // On a top-level destination the drawer opens instead
            openableLayout.a();
            navigatedUp = true;
        } else {
            navigateUp: {
                if (navController.e() == 1) {
                    // Only one destination on the back stack: relaunch the task at the parent graph
                    j destination = navController.d();
                    int destinationId;
                    k parent;
                    // This climbs the parent chain while the parent's l equals the id just left.
                    // Running out of parents returns false here.
                    do {
                        destinationId = destination.e;
                        parent = destination.d;
                        destination = parent;
                        if (destination == null) {
                            navigatedUp = false;
                            break navigateUp;
                        }
                    } while (parent.l == destinationId);
                    Bundle extras = new Bundle();
                    Activity activity = navController.b_4;
                    // The launching intent is kept only when it carries data. Matched extras are
                    // merged only when a match is found.
                    if (activity != null && activity.getIntent() != null && navController.b_4.getIntent().getData() != null) {
                        extras.putParcelable( "android-support-nav:controller:deepLinkIntent",
                                navController.b_4.getIntent() );
                        j.a_2 match = navController.d.l( new i_2( navController.b_4.getIntent() ) );
                        if (match != null) {
                            extras.putAll( match.c.d( match.d ) );
                        }
                    }
                    Context context = navController.a;
                    Intent intent;
                    // An Activity context relaunches its own class. Otherwise the package launch
                    // intent is used, or an empty intent if there is none.
                    if (context instanceof Activity) {
                        intent = new Intent( context, context.getClass() );
                    } else {
                        intent = context.getPackageManager().getLaunchIntentForPackage( context.getPackageName() );
                        if (intent == null) {
                            intent = new Intent();
                        }
                    }
                    // addFlags ORs these bits into any flags the intent already has.
                    intent.addFlags( 268468224 );
                    k graph = navController.d;
                    if (graph == null) {
                        throw new IllegalStateException( "You must call setGraph() before calling getGraph()" );
                    }
                    int targetId = destination.e;
                    // This is a breadth-first search of the graph for targetId, and the first node
                    // with that id wins. Only nodes of type k have their children queued.
                    ArrayDeque<j> deque = new ArrayDeque<>();
                    deque.add( graph );
                    j target = null;
                    while (!deque.isEmpty() && target == null) {
                        j node = deque.poll();
                        if (node.e == targetId) {
                            target = node;
                            continue;
                        }
                        if (node instanceof k) {
                            k nodeGraph = (k) node;
                            k$a children = new k$a( nodeGraph );
                            while (children.hasNext()) {
                                deque.add( (j) children.next() );
                            }
                        }
                    }
                    // If no node in the whole graph has targetId, this throws with the
                    // destination's readable name.
                    if (target == null) {
                        String destinationName = j.j( context, targetId );
                        throw new IllegalArgumentException( "Navigation destination " + destinationName
                                + " cannot be found in the navigation graph " + graph );
                    }
                    intent.putExtra( "android-support-nav:controller:deepLinkIds", target.h() );
                    intent.putExtra( "android-support-nav:controller:deepLinkExtras", extras );
                    // This throws if target.h() gave a null id array.
                    if (intent.getIntArrayExtra( "android-support-nav:controller:deepLinkIds" ) == null) {
                        throw new IllegalStateException( "You must call setDestination() before constructing the deep link" );
                    }
                    m taskStack = new m( context );
                    taskStack.d( new Intent( intent ) );
                    // Every intent in taskStack.c carries the full deep-link intent under the same
                    // key.
                    for (int index = 0; index < taskStack.c.size(); index++) {
                        taskStack.c.get( index ).putExtra( "android-support-nav:controller:deepLinkIntent", intent );
                    }
                    taskStack.i();
                    Activity hostActivity = navController.b_4;
                    // The current host activity is finished after taskStack.i(), so it is not kept
                    // alongside the relaunched task.
                    if (hostActivity != null) {
                        hostActivity.finish();
                    }
                    navigatedUp = true;
                } else {
                    // With more than one back-stack entry, the result of navController.h()
                    // decides.
                    navigatedUp = navController.h();
                }
            }
        }
        // When nothing here navigated up, the superclass handles it.
        return navigatedUp
                || super.onSupportNavigateUp();
    }


    @Override
    public void onBackPressed() {
        if (showFeedbackDialog) {
            try {
                ConnectivityManager cm = (ConnectivityManager) getSystemService( Context.CONNECTIVITY_SERVICE );
                NetworkInfo activeNetwork;
                // A null ConnectivityManager or a null active network counts as offline. Otherwise
                // all three checks must pass.
                boolean isConnected = cm != null && (activeNetwork = cm.getActiveNetworkInfo()) != null
                        && activeNetwork.isConnected() && activeNetwork.isConnectedOrConnecting() &&
                        activeNetwork.isAvailable();
                // Offline, or with Show_rate already true, back closes the activity without asking
                // for feedback.
                if (!isConnected || PreferenceManager.getDefaultSharedPreferences( this ).getBoolean( "Show_rate", false )) {
                    finish();
                } else {
                    Dialog dialog = new FeedbackDialog( this, getString( R.string.email_feedback ), getString( R.string.Title_email ), 1 );
                    dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                    dialog.show();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                finish();
            }
        } else {
            g.b();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public TextView getTitleView() {
        return binding2.titleText;
    }

    @Override
    public View getTopPaddingView() {
        return binding.drawerLayout;
    }
}
