package app.alarm.detection;

import app.common.util.Callbacks;

import com.galvalio.antitheftalarm.ui.dectection.DetectionFragment;

/**
 * A single shared instance whose callback only reads DetectionFragment.DEFAULT_DETECTION_TYPE.
 */
public final class NoOpDetectionListener implements Callbacks.Listener {
    public static final NoOpDetectionListener instance = new NoOpDetectionListener();

    @Override
    public final void onCallback() {
        int i = DetectionFragment.DEFAULT_DETECTION_TYPE;
    }
}
