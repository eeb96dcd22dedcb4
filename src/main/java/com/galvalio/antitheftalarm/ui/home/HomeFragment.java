/*
 * Shows the home screen: six detection menu entries, a banner ad at the bottom and an options menu
 * that leads to settings. createBinding checks eight required views in order and wraps them in a
 * MenuBinding. initData gives each menu entry its own detection action. onViewCreated starts a
 * shimmer placeholder, builds an AdMob banner and passes the container and placeholder to its
 * listener. The navigation drawer is unlocked in initViews and locked again in onPause.
 */
package com.galvalio.antitheftalarm.ui.home;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import app.helper.common.AdManager;
import app.helper.common.BannerAdListener;
import app.binding.MenuBinding;
import app.alarm.permission.BaseFragment;
import home.HomeDetectionType1Action;
import home.HomeDetectionType2Action;
import home.HomeDetectionType3Action;
import home.HomeDetectionType5Action;
import home.HomeDetectionType6Action;
import home.HomeDetectionType7Action;

import com.galvalio.antitheftalarm.R;
import com.galvalio.antitheftalarm.widget.MenuFunction;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class HomeFragment extends BaseFragment {

    @Override
    public int getTitleResId() {
        return R.string.app_name;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The drawer is locked whenever this screen pauses, and initViews unlocks it when the
        // screen is shown again.
        setDrawerLocked(true);
    }

    @Override
    public ViewBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // The view is not attached to the parent here, and its root is cast to ConstraintLayout
        // when the binding is built, so the layout root must be a ConstraintLayout.
        View view = layoutInflater.inflate(R.layout.fragment_home, viewGroup, false);
        // id of the view that is checked next, reported if it is missing
        int id = R.id.func_charger_detection;
        MenuFunction chargerDetection = (MenuFunction) view.findViewById(R.id.func_charger_detection);
        if (chargerDetection != null) {
            id = R.id.func_full_battery_detection;
            MenuFunction fullBatteryDetection = (MenuFunction) view.findViewById(R.id.func_full_battery_detection);
            if (fullBatteryDetection != null) {
                id = R.id.func_handsfree_detection;
                MenuFunction handsfreeDetection = (MenuFunction) view.findViewById(R.id.func_handsfree_detection);
                if (handsfreeDetection != null) {
                    id = R.id.func_motion_detection;
                    MenuFunction motionDetection = (MenuFunction) view.findViewById(R.id.func_motion_detection);
                    if (motionDetection != null) {
                        id = R.id.func_proximity_detection;
                        MenuFunction proximityDetection = (MenuFunction) view.findViewById(R.id.func_proximity_detection);
                        if (proximityDetection != null) {
                            id = R.id.func_wifi_detection;
                            MenuFunction wifiDetection = (MenuFunction) view.findViewById(R.id.func_wifi_detection);
                            if (wifiDetection != null) {
                                id = R.id.ll_ads;
                                FrameLayout adsLayout = (FrameLayout) view.findViewById(R.id.ll_ads);
                                if (adsLayout != null) {
                                    id = R.id.ll_content;
                                    NestedScrollView contentView = (NestedScrollView) view.findViewById(R.id.ll_content);
                                    if (contentView != null) {
                                        // The views go to MenuBinding in the same order they were
                                        // looked up: six menu functions, then the ads frame and
                                        // the scroll content.
                                        return new MenuBinding((ConstraintLayout) view, chargerDetection, fullBatteryDetection,
                                                handsfreeDetection, motionDetection, proximityDetection, wifiDetection,
                                                adsLayout, contentView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id always holds the view being looked up when the chain stopped. For example, if all six
        // menu functions exist but ll_ads does not, the message names ll_ads.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AdManager adManager = AdManager.getInstance();
        Activity activity = getActivity();
        // The shimmer and banner container are looked up directly rather than through the binding,
        // so createBinding does not check them.
        ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) view.findViewById(R.id.shimmer_container);
        shimmerLayout.setVisibility(View.VISIBLE);
        // The placeholder is made visible and animating before any ad request. It is then handed
        // to BannerAdListener together with the container.
        shimmerLayout.startShimmer();
        LinearLayout bannerContainer = (LinearLayout) view.findViewById(R.id.banner_container);
        try {
            AdView adView = new AdView(activity);
            adView.setAdUnitId(activity.getString(R.string.admob_banner));
            // The ad view is added to the container before its size is set and before the load
            // starts.
            bannerContainer.addView(adView);
            // The banner size comes from AdManager for this activity rather than being fixed.
            adView.setAdSize(adManager.getAdSize(activity));
            AdRequest.Builder builder = new AdRequest.Builder();
            adView.loadAd(builder.build());
            // The listener is attached after loadAd has been called.
            adView.setAdListener(new BannerAdListener(adManager, bannerContainer, shimmerLayout));
        } catch (Exception e) {}
        // showBanner is called in every case, whether the banner setup above succeeded or threw,
        // and it receives the whole fragment view.
        AdManager.getInstance().showBanner(getActivity(), view);
    }

    @Override
    public void initData() {
        ((MenuBinding) binding).fifthMenuItem.setItemClickListener(new HomeDetectionType1Action(this));
        ((MenuBinding) binding).fourthMenuItem.setItemClickListener(new HomeDetectionType2Action(this));
        ((MenuBinding) binding).firstMenuItem.setItemClickListener(new HomeDetectionType3Action(this));
        ((MenuBinding) binding).thirdMenuItem.setItemClickListener(new HomeDetectionType5Action(this));
        ((MenuBinding) binding).sixthMenuItem.setItemClickListener(new HomeDetectionType6Action(this));
        ((MenuBinding) binding).secondMenuItem.setItemClickListener(new HomeDetectionType7Action(this));
    }

    @Override
    public void initViews() {
        setDrawerLocked(false);
        setTitle(getString(R.string.app_name));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.main, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the settings item is handled here. Returning false for other items lets other
        // handlers process them.
        if (menuItem.getItemId() != R.id.action_settings) {
            return false;
        }
        navigate(R.id.action_home_to_setting);
        return true;
    }
}
