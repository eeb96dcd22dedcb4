package app.ui.setting.handlers;

import android.content.DialogInterface;
import android.media.MediaPlayer;

/**
 * Holds the shared player slot so the dialog's dismiss step can reach the player in use.
 */
public final class PlayerHolder implements DialogInterface.OnDismissListener {
    public final MediaPlayer[] players;

    public PlayerHolder(MediaPlayer[] mediaPlayerArr) {
        this.players = mediaPlayerArr;
    }

    /** The dialog is closing: the tone being previewed stops. */
    @Override
    public final void onDismiss(DialogInterface dialog) {
        release(this.players);
    }

    /** Stops and releases the player in the slot, if any, and empties the slot. */
    public static void release(MediaPlayer[] players) {
        if (players[0] != null) {
            players[0].release();
            players[0] = null;
        }
    }
}
