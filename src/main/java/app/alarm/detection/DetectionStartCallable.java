/*
 * Decides what a tap on the detection control does by comparing the detection type saved in app
 * settings with the fragment's own type and active flag. Three outcomes are possible. If another
 * type is already saved, a message names it. If this fragment's detection is running, the service
 * is told to stop it and the button is reset. If nothing is running, a precondition for the type
 * is checked before the fragment's countdown starts. The callable runs directly on click, or later
 * as the host activity's pending action once the overlay permission is granted.
 */
package app.alarm.detection;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.guard.ServiceLauncher;
import app.antitheft.util.DeviceUtils;
import app.common.util.AppUtils;
import app.shared.text.message.Messages;

import com.galvalio.antitheftalarm.R;
import com.galvalio.antitheftalarm.service.AntiTheftService;
import com.galvalio.antitheftalarm.ui.dectection.DetectionFragment;

import java.util.Objects;
import java.util.concurrent.Callable;

public final class DetectionStartCallable implements Callable {
    public final DetectionFragment fragment;

    public DetectionStartCallable(DetectionFragment detectionFragment) {
        this.fragment = detectionFragment;
    }

    @Override
    public final Object call() {
        boolean isConnected;
        int resId;
        DetectionFragment detectionFragment = this.fragment;
        // A null fragment throws NullPointerException here; the click listener and
        // runPendingAction both catch and print it.
        Objects.requireNonNull(detectionFragment);
        // 0, which is also the default when nothing is saved, is treated as no running detection;
        // any other value is the type being detected.
        int detectionType = AppUtils.getInt("detection type", 0);
        // Example: saved 2 with fragment type 1 shows the motion message and returns. Saved 1 with
        // fragment type 1 skips this branch and reaches the stop branch below.
        if (detectionType != 0 && detectionType != detectionFragment.detectionType) {
            if (detectionType == 2) {
                Messages.toast(detectionFragment, R.string.message_motion_actived);
            }
            if (detectionType == 1) {
                Messages.toast(detectionFragment, R.string.message_proximity_actived);
            }
            if (detectionType == 3) {
                Messages.toast(detectionFragment, R.string.message_charger_actived);
            }
            if (detectionType == 5) {
                Messages.toast(detectionFragment, R.string.message_handsfree_actived);
            }
            if (detectionType == 6) {
                Messages.toast(detectionFragment, R.string.message_wifi_actived);
            }
            // Types 1, 2, 3, 5 and 6 end here after their toast. An unlisted value such as 4 also
            // ends here, with no message. Only 7 goes on to show its message through showToast at
            // the end.
            if (detectionType != 7) {
                return null;
            }
            resId = R.string.message_full_battery_actived;
        } else if (detectionFragment.active || detectionType != 0) {
            // clear the pending disposables unless already disposed
            detectionFragment.disposables.clear();
            // The stop intent is sent only while protection is enabled, but the button is reset
            // either way.
            if (ServiceLauncher.getInstance(detectionFragment.getActivity()).isProtectionEnabled()) {
                Intent intent = new Intent(detectionFragment.getContext(), AntiTheftService.class);
                // In this branch the saved type is 0 or equals the fragment's type, so the action
                // comes from the fragment's type. A type outside 1, 2, 3, 5, 6 and 7 sends the
                // intent with no action.
                if (detectionFragment.detectionType == 1) {
                    intent.setAction("stop detection proximity");
                }
                if (detectionFragment.detectionType == 2) {
                    intent.setAction("stop detection motion");
                }
                if (detectionFragment.detectionType == 3) {
                    intent.setAction("stop detection charger");
                }
                if (detectionFragment.detectionType == 5) {
                    intent.setAction("stop detection handsfree");
                }
                if (detectionFragment.detectionType == 6) {
                    intent.setAction("stop detection wifi");
                }
                if (detectionFragment.detectionType == 7) {
                    intent.setAction("stop detection full battery");
                }
                detectionFragment.getActivity().startService(intent);
            }
            detectionFragment.showInactiveButton();
            // With active false and the saved type back at 0, the next tap takes the start branch.
            detectionFragment.active = false;
            return null;
        } else {
            int type = detectionFragment.detectionType;
            // Charger (3) and full battery (7) both need the device to be charging. Otherwise a
            // plug-in message is shown and no countdown starts.
            if (type == 3 || type == 7) {
                if (DeviceUtils.isBatteryCharging(detectionFragment.getContext())) {
                    detectionFragment.startCountdown();
                    return null;
                }
                detectionFragment.showToast(detectionFragment.getResources().getString(R.string.message_plug_in_before_using));
                return null;
            } else if (type == 5) {
                // Handsfree needs a wired headset to be present at start.
                if (DeviceUtils.hasWiredHeadset(detectionFragment.getContext())) {
                    detectionFragment.startCountdown();
                    return null;
                }
                detectionFragment.showToast(detectionFragment.getResources().getString(R.string.message_plug_headset_before_using));
                return null;
            } else {
                if (type == 6) {
                    // Wi-Fi mode needs the Wi-Fi network to be connected. Types 1, 2 and any other
                    // value go straight to the countdown.
                    ConnectivityManager connectivityManager = (ConnectivityManager) detectionFragment.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                    isConnected = networkInfo.isConnected();
                    if (!isConnected) {
                        detectionFragment.showToast(detectionFragment.getResources().getString(R.string.message_connect_wifi_before_using));
                        return null;
                    }
                }
                detectionFragment.startCountdown();
                return null;
            }
        }
        // Reached only from the first branch, when the saved type is 7.
        detectionFragment.showToast(detectionFragment.getResources().getString(resId));
        return null;
    }
}
