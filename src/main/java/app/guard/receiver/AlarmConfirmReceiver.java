/*
 * A holder that cannot be created and only carries an empty marker interface used as the screen
 * receiver's listener type.
 */
package app.guard.receiver;

/**
 * Holds the type of the object that hears about screen events for the alarm service
 * (ScreenReceiver.unlockListener).
 */
public final class AlarmConfirmReceiver {

    /**
     * Private, so the holder is never created.
     */
    private AlarmConfirmReceiver() {
    }

    /** Marker for the screen receiver's listener; ServiceUnlockListener carries the service. */
    public interface ConfirmListener {
    }
}
