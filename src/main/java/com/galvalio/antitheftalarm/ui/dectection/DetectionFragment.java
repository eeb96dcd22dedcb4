/*
 * Screen for a single detection mode, picked by the "type detection" argument. initViews titles
 * the screen and logs an analytics screen view. onResume styles the button by whether the stored
 * "detection type" setting equals this screen's type. startCountdown zips a range of ticks with a
 * one-second timer, shows each number, and at the end sends AntiTheftService the action for this
 * type. Each method casts binding to RippleBinding, so it must already exist when they run.
 */
package com.galvalio.antitheftalarm.ui.dectection;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.common.util.AppUtils;
import app.helper.common.AdManager;

import com.galvalio.antitheftalarm.R;
import app.binding.RippleBinding;
import app.alarm.permission.BaseFragment;
import app.alarm.detection.NoOpDetectionListener;
import app.alarm.detection.OverlayPermissionClickListener;
import app.antitheft.util.CountdownObserver;
import app.antitheft.util.CountdownSource;
import app.antitheft.util.CountdownZipper;
import com.galvalio.antitheftalarm.service.AntiTheftService;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.skyfishjy.library.RippleBackground;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class DetectionFragment extends BaseFragment {

    /**
     * Fallback for the stored "detection type" in onResume; 0 matches no branch in initViews, so a
     * screen of type 0 keeps an empty detectionName.
     */
    public static final int DEFAULT_DETECTION_TYPE = 0;

    /**
     * The name in the "start detection <name>" action AntiTheftService takes for each type.
     */
    public static final String[] DETECTION_ACTIONS = {"", "proximity", "motion", "charger", "", "handsfree", "wifi", "full battery"};

    /**
     * Index into DETECTION_ACTIONS and the branches in initViews; it stays 0 when the fragment has
     * no arguments or the key is absent.
     */
    public int detectionType;
    public boolean active;
    /**
     * Stays empty for a type with no branch, so the analytics strings then end in " - ", for
     * example "open_detection_screen - ".
     */
    public String detectionName = "";
    public FirebaseAnalytics analytics;

    @Override
    public int getTitleResId() {
        return R.string.proximily_detection;
    }

    @Override
    public ViewBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.fragment_detection, viewGroup, false);
        // missingId always holds the view about to be looked up, so the exception names the first
        // absent one; for example, if rippleBackground is found but tv_active is not, it names
        // tv_active.
        int missingId = R.id.rippleBackground;
        RippleBackground rippleBackground = (RippleBackground) view.findViewById(R.id.rippleBackground);
        if (rippleBackground != null) {
            missingId = R.id.tv_active;
            AppCompatTextView tvActive = (AppCompatTextView) view.findViewById(R.id.tv_active);
            if (tvActive != null) {
                missingId = R.id.tv_time_coundown;
                AppCompatTextView tvTimeCoundown = (AppCompatTextView) view.findViewById(R.id.tv_time_coundown);
                if (tvTimeCoundown != null) {
                    return new RippleBinding((ConstraintLayout) view, rippleBackground, tvActive, tvTimeCoundown);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void initViews() {
        if (getArguments() != null) {
            detectionType = getArguments().getInt("type detection");
        }

        // Types 0 and 4 match no branch, so setTitle is never called for them and detectionName
        // stays empty.
        if (detectionType == 1) {
            setTitle(getString(R.string.proximily_detection));
            detectionName = "Proximity";
        } else if (detectionType == 2) {
            setTitle(getString(R.string.motion_detection));
            detectionName = "Motion";
        } else if (detectionType == 3) {
            setTitle(getString(R.string.charger_detection));
            detectionName = "Charger";
        } else if (detectionType == 5) {
            setTitle(getString(R.string.hands_detection));
            detectionName = "Handsfree";
        } else if (detectionType == 6) {
            setTitle(getString(R.string.wifi_detection));
            detectionName = "Wi-Fi";
        } else if (detectionType == 7) {
            setTitle(getString(R.string.full_battery_detection));
            detectionName = "Full Battery";
        }

        // start the ripple animation unless it is already running
        RippleBackground rippleBackground = ((RippleBinding) binding).rippleView;
        if (!rippleBackground.isRippleAnimationRunning()) {
            rippleBackground.startRippleAnimation();
        }

        // screen_view, screen_name, screen_class and item_name are Firebase's predefined event and
        // parameter names; the detectionName suffix keeps each type apart in reports.
        analytics = FirebaseAnalytics.getInstance(getActivity());
        Bundle bundle = new Bundle();
        bundle.putString("item_name", "open_detection_screen - " + detectionName);
        bundle.putString("screen_name", getClass().getSimpleName() + " - " + detectionName);
        bundle.putString("screen_class", getClass().getSimpleName() + " - " + detectionName);
        analytics.logEvent("screen_view", bundle);
    }

    @Override
    public void initData() {
        ((RippleBinding) binding).title.setOnClickListener(new OverlayPermissionClickListener(this));
    }

    @Override
    public void onPause() {
        // Requested before the base pause runs, on every pause of this fragment, whether the user
        // leaves the screen or the app goes to the background.
        AdManager.getInstance().showInterstitial(NoOpDetectionListener.instance);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // For example, a stored 2 shows the activate_alarm style on the motion screen (type 2) but
        // the activate style on the charger screen (type 3).
        if (AppUtils.getInt("detection type", DetectionFragment.DEFAULT_DETECTION_TYPE) == detectionType) {
            showCountdownButton();
        } else {
            showInactiveButton();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AdManager.getInstance().showBanner(getActivity(), view);
    }

    /**
     * Style for any type other than the stored one; it also hides a leftover countdown number.
     */
    public final void showInactiveButton() {
        ((RippleBinding) binding).content.setVisibility(View.GONE);
        ((RippleBinding) binding).title.setText(getResources().getString(R.string.activate));
        ((RippleBinding) binding).title.setBackgroundResource(R.drawable.btn_round_primary);
    }

    /**
     * onFinish also calls this, so when a countdown ends the number disappears and the label goes
     * back to activate_alarm.
     */
    public final void showCountdownButton() {
        ((RippleBinding) binding).content.setVisibility(View.GONE);
        ((RippleBinding) binding).title.setText(getResources().getString(R.string.activate_alarm));
        ((RippleBinding) binding).title.setBackgroundResource(R.drawable.btn_round_primary_coundown);
    }

    public final void startCountdown() {
        // Countdown length in seconds, 5 when never saved; it becomes the number of ticks, one per
        // second.
        int settingValue = AppUtils.getInt("setting value timer", 5);
        CompositeDisposable compositeDisposable = disposables;
        CountdownSource timer = new CountdownSource(settingValue, 1, TimeUnit.SECONDS) {
            @Override
            public void onTick(long remaining) {
                // each tick shows the seconds left
                ((RippleBinding) binding).content.setVisibility(View.VISIBLE);
                ((RippleBinding) binding).content.setText(String.valueOf(remaining));
            }

            @Override
            public void onFinish() {
                // the end starts this screen's detection and shows it as active
                Intent intent = new Intent(requireContext(), AntiTheftService.class);
                // Indexed by detectionType, so type 2 sends "start detection motion".
                intent.setAction("start detection " + DETECTION_ACTIONS[detectionType]);
                requireActivity().startService(intent);
                showCountdownButton();
            }
        };

        // ticks 1..count. A negative setting is rejected, not treated as zero; 0 gives an empty
        // source, so the zip emits nothing; 1 gives a single tick.
        Observable<Integer> ticks = Observable.range(1, timer.count);

        // one tick per period on the computation scheduler. Negative periods clamp to 0. The
        // initial delay equals the period, so with the default of 5 the ticks 1..5 arrive at 1 s
        // through 5 s.
        Observable<Long> interval = Observable.interval(timer.period, timer.period, timer.unit);

        // zip ticks with the interval, subscribe on io and observe on the main thread
        CountdownZipper zipper = new CountdownZipper(timer);
        CountdownObserver observer = new CountdownObserver(timer);
        // Set before the first tick, so a second tap while counting down stops it.
        active = true;
        // zip pairs the nth range value with the nth interval tick and completes once the range is
        // used up, so the otherwise endless interval stops after count ticks.
        Observable.zip(ticks, interval, zipper)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        // Putting the countdown's disposable in the fragment's shared container means that
        // disposing or clearing the container cancels the remaining ticks and the service start in
        // onFinish.
        compositeDisposable.add(timer.disposable);
    }
}
