package app.ui.setting.handlers;

import android.media.MediaPlayer;

import com.galvalio.antitheftalarm.ui.setting.SetttingFragment;

import app.ui.dialog.ListPickerDialog;

/**
 * Called when a tone is picked. It shares the one-slot player array with PlayerHolder.
 */
public final class ToneSelectCallback implements ListPickerDialog.Builder.ItemCallback {
    public final SetttingFragment fragment;
    public final MediaPlayer[] players;

    public ToneSelectCallback(SetttingFragment fragment, MediaPlayer[] mediaPlayerArr) {
        this.fragment = fragment;
        this.players = mediaPlayerArr;
    }
}
