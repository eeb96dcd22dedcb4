package app.guard;

import android.os.Vibrator;

import d.a.a.e.b_2;

/**
 * Vibrates for 500 ms whenever d is called; the argument is ignored.
 */
public final class VibrateAction implements b_2 {

    public final Vibrator vibrator;

    public VibrateAction(Vibrator vibrator) {
        this.vibrator = vibrator;
    }

    @Override
    public final void d(Object obj) {
        vibrator.vibrate(500);
    }
}
