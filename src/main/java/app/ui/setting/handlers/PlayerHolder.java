package app.ui.setting.handlers;

import android.media.MediaPlayer;

/**
 * Holds the shared player slot so the dialog's dismiss step can reach the player in use.
 */
public final class PlayerHolder {
    public final MediaPlayer[] players;

    public PlayerHolder(MediaPlayer[] mediaPlayerArr) {
        this.players = mediaPlayerArr;
    }
}
