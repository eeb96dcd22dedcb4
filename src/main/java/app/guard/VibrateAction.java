package app.guard;

import android.os.Vibrator;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Vibrates for 500 ms whenever accept is called; the argument is ignored.
 */
public final class VibrateAction implements Consumer<Object> {

    public final Vibrator vibrator;

    public VibrateAction(Vibrator vibrator) {
        this.vibrator = vibrator;
    }

    @Override
    public final void accept(Object obj) {
        vibrator.vibrate(500);
    }
}
