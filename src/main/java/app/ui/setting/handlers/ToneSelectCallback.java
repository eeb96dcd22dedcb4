/*
 * Item callback of the tone picker that previews a tone each time an entry is picked. It keeps at
 * most one MediaPlayer in the slot it shares with PlayerHolder.
 */
package app.ui.setting.handlers;

import android.media.MediaPlayer;

import com.galvalio.antitheftalarm.ui.setting.SetttingFragment;

import app.antitheft.util.AlarmOptions;
import app.model.AppRecord;
import app.ui.dialog.ListPickerDialog;

public final class ToneSelectCallback implements ListPickerDialog.Builder.ItemCallback {
    public final SetttingFragment fragment;
    public final MediaPlayer[] players;

    public ToneSelectCallback(SetttingFragment fragment, MediaPlayer[] mediaPlayerArr) {
        this.fragment = fragment;
        this.players = mediaPlayerArr;
    }

    /** Plays the picked tone, stopping the one picked before. */
    @Override
    public final void onItemPicked(AppRecord item) {
        // Releasing first stops quick successive picks from leaving earlier tones playing.
        PlayerHolder.release(this.players);
        this.players[0] = MediaPlayer.create(this.fragment.getContext(), AlarmOptions.alarmTones[item.count]);
        // MediaPlayer.create returns null when no player can be made; the slot then stays empty
        // and nothing plays.
        if (this.players[0] != null) {
            this.players[0].start();
        }
    }
}
