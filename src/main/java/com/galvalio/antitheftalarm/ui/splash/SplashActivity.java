/*
 * Runs the launch screen from initData. It starts the ads setup at most once under a lock, creates
 * and configures the interstitial held by AdManager and starts loading it. It then makes the
 * parent view visible and, after two seconds, opens either password setup or the main screen,
 * chosen by the stored first time setup complete flag. onCreate removes the title bar and sets
 * fullscreen before the base class creation runs. createBinding supplies the RelativeLayout root
 * with its logo image.
 */
package com.galvalio.antitheftalarm.ui.splash;

import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import app.binding.RelativeRootBinding;
import app.alarm.permission.PermissionBaseActivity;
import app.ui.splash.handlers.OpenMainScreen;
import app.ui.splash.handlers.OpenPasswordSetup;
import app.helper.common.AdManager;
import app.common.util.AppUtils;
import app.helper.common.InterstitialListener;
import c.g.b.b.b.l.e_2;
import c.g.b.b.e.a.cm2;
import c.g.b.b.e.a.fn2;
import c.g.b.b.e.a.gn2;
import c.g.b.b.e.a.hn2;
import c.g.b.b.e.a.in2;
import c.g.b.b.e.a.l0;
import c.g.b.b.e.a.rk2;
import c.g.b.b.e.a.sa;
import c.g.b.b.e.a.y;
import c.g.b.b.e.a.za;

import com.galvalio.antitheftalarm.R;

import java.util.Objects;

/**
 * Shows up when the app is opened
 */
public class SplashActivity extends PermissionBaseActivity {

    @Override
    public void initData() {

        AdManager adManager = AdManager.getInstance();
        // requireNonNull makes a null singleton fail here rather than at the first field write
        // further down.
        Objects.requireNonNull(adManager);
        String appId = getString(R.string.admob_app_id);

        // Initializes the mobile ads SDK
        fn2 settingManager = fn2.c();
        // The lock on settingManager.b serializes concurrent callers, and d is set true before any
        // work, so any later call that finds d or e set skips the whole block, even if this
        // attempt failed.
        synchronized (settingManager.b) {
            if (!settingManager.d && !settingManager.e) {
                settingManager.d = true;
                try {
                    if (sa.b == null) {
                        sa.b = new sa();
                    }
                    sa.b.a(this, appId);
                    settingManager.b(this);
                    settingManager.c_4.L4(new za());
                    settingManager.c_4.Q();
                    cm2 manager = settingManager.c_4;
                    hn2 initListener = new hn2(settingManager, this);
                    manager.w6(appId, new c.g.b.b.c.b_2<>(initListener));
                    Objects.requireNonNull(settingManager.g);
                    Objects.requireNonNull(settingManager.g);
                    l0.a(this);
                    y<Boolean> flag = l0.R2;
                    if (!rk2.j.f.a(flag).booleanValue() && !settingManager.a().endsWith("0")) {
                        e_2.V1("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        settingManager.h = new in2(settingManager);
                    }
                } catch (RemoteException e) {
                    // The RemoteException is only logged; initData carries on with the
                    // interstitial setup and navigation.
                    e_2.J1("MobileAdsSettingManager initialization failed", e);
                }
            }
        }

        // Sets up the interstitial ad
        c.g.b.b.a.w.d_2 interstitialAd = adManager.interstitialAd = new c.g.b.b.a.w.d_2(this);
        String adUnitId = getString(R.string.admob_interstitial);
        gn2 adDelegate = interstitialAd.a;
        // The ad unit ID may be set only once; if the delegate already holds one,
        // IllegalStateException is thrown, and neither the listener, the load nor the navigation
        // happens.
        if (adDelegate.f != null) {
            throw new IllegalStateException("The ad unit ID can only be set once on InterstitialAd.");
        }
        adDelegate.f = adUnitId;
        c.g.b.b.a.w.d_2 ad = adManager.interstitialAd;
        // The listener is attached before loadInterstitial so that events from the first request
        // already reach AdManager.
        InterstitialListener listener = new InterstitialListener(adManager);
        ad.a.a(listener);
        adManager.loadInterstitial();

        // Open password setup or main screen
        findViewById(R.id.parentView).setVisibility(View.VISIBLE);
        Handler handler;
        Runnable runnable;
        // The default is false, so a fresh install with no stored value goes to password setup.
        if (!AppUtils.getBoolean("first time setup complete", false)) {
            handler = new Handler();
            runnable = new OpenPasswordSetup(this);
        } else {
            handler = new Handler();
            runnable = new OpenMainScreen(this);
        }
        // Both branches wait 2000 ms, which keeps the splash visible for about two seconds whether
        // or not the ad has loaded.
        handler.postDelayed(runnable, 2000L);
    }

    @Override
    public ViewBinding createBinding() {
        // Inflated with no parent; the root must be a RelativeLayout, and it is passed for two of
        // the binding's constructor arguments.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_splash, null, false);
        ImageView logo = (ImageView) view.findViewById(R.id.loBattery);
        if (logo == null) {
            String resourceName = view.getResources().getResourceName(R.id.loBattery);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        RelativeLayout root = (RelativeLayout) view;
        return new RelativeRootBinding(root, logo, root);
    }

    @Override
    public void initViews() {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is added, so both window calls come
        // ahead of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }
}
