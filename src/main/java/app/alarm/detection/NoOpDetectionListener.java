package app.alarm.detection;

import app.common.util.Callbacks;

/**
 * A single shared instance whose callback does nothing.
 */
public final class NoOpDetectionListener implements Callbacks.Listener {
    public static final NoOpDetectionListener instance = new NoOpDetectionListener();

    @Override
    public final void onCallback() {
    }
}
