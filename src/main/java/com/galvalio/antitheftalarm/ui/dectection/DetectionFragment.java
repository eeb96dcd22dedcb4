package com.galvalio.antitheftalarm.ui.dectection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import c.a.a.f_2;

import com.galvalio.antitheftalarm.R;
import app.binding.RippleBinding;
import app.alarm.permission.BaseFragment;
import app.alarm.detection.NoOpDetectionListener;
import app.alarm.detection.OverlayPermissionClickListener;
import app.antitheft.util.CountdownObserver;
import app.antitheft.util.CountdownSource;
import com.galvalio.antitheftalarm.util.CountdownZipper;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.skyfishjy.library.RippleBackground;

import d.a.a.f.e.b.d_2;
import d.a.a.f.e.b.h_2;
import d.a.a.f.e.b.i_2;
import d.a.a.f.g.m;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Screen for one detection type. It picks the title and analytics name from the "type detection"
 * int, runs the ripple, and shows whether this type is the stored active one.
 */
public class DetectionFragment extends BaseFragment {

    /**
     * Fallback for the stored "detection type" when nothing was saved; no title branch handles 0.
     */
    public static final int DEFAULT_DETECTION_TYPE = 0;

    public int detectionType;
    public boolean countingDown;
    public String detectionName = "";
    public FirebaseAnalytics analytics;

    @Override
    public int getLayoutResId() {
        return R.string.proximily_detection;
    }

    @Override
    public b.a0.a_2 createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.fragment_detection, viewGroup, false);
        // Tracks the view being checked, so the exception names the first one that is absent.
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
        if (g != null) {
            detectionType = g.getInt("type detection");
        }

        // Types 0 and 4, and any other unlisted value, leave the title unset and detectionName
        // empty, so analytics then logs a bare " - " suffix.
        if (detectionType == 1) {
            setTitle(x(R.string.proximily_detection));
            detectionName = "Proximity";
        } else if (detectionType == 2) {
            setTitle(x(R.string.motion_detection));
            detectionName = "Motion";
        } else if (detectionType == 3) {
            setTitle(x(R.string.charger_detection));
            detectionName = "Charger";
        } else if (detectionType == 5) {
            setTitle(x(R.string.hands_detection));
            detectionName = "Handsfree";
        } else if (detectionType == 6) {
            setTitle(x(R.string.wifi_detection));
            detectionName = "Wi-Fi";
        } else if (detectionType == 7) {
            setTitle(x(R.string.full_battery_detection));
            detectionName = "Full Battery";
        }

        // start the ripple animation unless it is already running
        RippleBackground rippleBackground = ((RippleBinding) binding).rippleView;
        if (!rippleBackground.l) {
            for (RippleBackground.a_2 ripple : rippleBackground.p) {
                ripple.setVisibility(View.VISIBLE);
            }
            rippleBackground.m.start();
            rippleBackground.l = true;
        }

        analytics = FirebaseAnalytics.getInstance(f());
        Bundle bundle = new Bundle();
        // The standard screen_view keys are used; the type name is appended because every type
        // shares this one fragment class.
        bundle.putString("item_name", "open_detection_screen - " + detectionName);
        bundle.putString("screen_name", getClass().getSimpleName() + " - " + detectionName);
        bundle.putString("screen_class", getClass().getSimpleName() + " - " + detectionName);
        analytics.logEvent("screen_view", bundle);
    }

    @Override
    public void initData() {
        ((RippleBinding) binding).titleText.setOnClickListener(new OverlayPermissionClickListener(this));
    }

    @Override
    public void O() {
        c.a.a.c_2.b().e(NoOpDetectionListener.INSTANCE);
        E = true;
    }

    @Override
    public void b0() {
        E = true;

        // The countdown style appears only when the saved type equals this screen's type; with
        // nothing saved, only a type-0 screen matches.
        if (f_2.E("detection type", DetectionFragment.DEFAULT_DETECTION_TYPE) == detectionType) {
            showCountdownButton();
        } else {
            showInactiveButton();
        }
    }

    @Override
    public void f0(View view, Bundle savedInstanceState) {
        super.f0(view, savedInstanceState);
        c.a.a.c_2.b().d(f(), view);
    }

    public final void showInactiveButton() {
        ((RippleBinding) binding).subtitleText.setVisibility(View.GONE);
        ((RippleBinding) binding).titleText.setText(s().getString(R.string.activate));
        ((RippleBinding) binding).titleText.setBackgroundResource(R.drawable.btn_round_primary);
    }

    public final void showCountdownButton() {
        ((RippleBinding) binding).subtitleText.setVisibility(View.GONE);
        ((RippleBinding) binding).titleText.setText(s().getString(R.string.activate_alarm));
        ((RippleBinding) binding).titleText.setBackgroundResource(R.drawable.btn_round_primary_coundown);
    }

    public final void startCountdown() {
        // Length in seconds, because the period is 1 SECONDS; it defaults to 5 when the setting
        // was never saved.
        int settingValue = f_2.E("setting value timer", 5);
        d.a.a.c.a_2 compositeDisposable = disposables;
        CountdownSource timer = new CountdownSource(settingValue, 1, TimeUnit.SECONDS) {};

        // ticks 1..count
        int count = timer.count;
        // A negative setting is rejected, not treated as zero.
        if (count < 0) {
            throw new IllegalArgumentException("count >= 0 required but it was " + count);
        }
        d.a.a.b.c_2 ticks;
        // 0 gives an empty source, so the zip emits nothing; 1 gives a single tick.
        if (count == 0) {
            ticks = d.a.a.f.e.b.b_2.a;
        } else if (count == 1) {
            Integer first = 1;
            Objects.requireNonNull(first, "item is null");
            ticks = new d_2(first);
        } else {
            if ((long) 1 + (count - 1) > 2147483647L) {
                throw new IllegalArgumentException("Integer overflow");
            }
            ticks = new d.a.a.f.e.b.f_2(1, count);
        }

        // one tick per period on the computation scheduler
        long period = timer.period;
        TimeUnit unit = timer.unit;
        d.a.a.b.f_2 computationScheduler = d.a.a.g.a_2.a;
        Objects.requireNonNull(unit, "unit is null");
        Objects.requireNonNull(computationScheduler, "scheduler is null");
        // Negative periods clamp to 0. The initial delay equals the period, so with the default of
        // 5 the ticks 1..5 arrive at 1 s through 5 s.
        d.a.a.f.e.b.c_2 interval = new d.a.a.f.e.b.c_2(Math.max(0L, period), Math.max(0L, period), unit, computationScheduler);

        // zip ticks with the interval, subscribe on io and observe on the main thread
        CountdownZipper zipper = new CountdownZipper(timer);
        d.a.a.f.b.a_2.a_3 zipFunction = new d.a.a.f.b.a_2.a_3<>(zipper);
        int bufferSize = d.a.a.b.a_2.a;
        d.a.a.b.d_2[] sources = {ticks, interval};
        d.a.a.f.b.b_2.a(bufferSize, "bufferSize");
        // Zip pairs the n-th tick with the n-th interval emission. It completes when the finite
        // tick range ends, which also stops the endless interval.
        i_2 zipped = new i_2<>(sources, null, zipFunction, bufferSize, false);
        d.a.a.b.f_2 ioScheduler = d.a.a.g.a_2.b;
        Objects.requireNonNull(ioScheduler, "scheduler is null");
        d.a.a.b.c_2 subscribedOn = new h_2<>(zipped, ioScheduler);
        d.a.a.b.f_2 mainScheduler = d.a.a.a.a.b_2.a;
        Objects.requireNonNull(mainScheduler, "scheduler == null");
        d.a.a.f.b.b_2.a(bufferSize, "bufferSize");
        CountdownObserver observer = new CountdownObserver(timer);
        try {
            if (mainScheduler instanceof m) {
                subscribedOn.a(observer);
            } else {
                d.a.a.b.f_2.c_2 worker = mainScheduler.a();
                subscribedOn.a(new d.a.a.f.e.b.e_2<>(observer, worker, false, bufferSize));
            }
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            c.j.a.g_2.f(e);
            c.j.a.g_2.e(e);
            NullPointerException wrapped = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
            wrapped.initCause(e);
            throw wrapped;
        }
        // Registering the timer's disposable means clearing the composite cancels the running
        // countdown.
        compositeDisposable.c(timer.disposable);
    }
}
