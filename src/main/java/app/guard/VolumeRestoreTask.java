/*
 * Holds the music stream at AlarmPlayer.savedVolume: each run resets the volume if it has changed,
 * then reposts itself on the player's handler 10 ms later. stopAlarm removes it from that handler.
 */
package app.guard;

import android.media.AudioManager;

public final class VolumeRestoreTask implements Runnable {

    public final AlarmPlayer controller;

    public VolumeRestoreTask(AlarmPlayer controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        if (controller.savedVolume != controller.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)) {
            controller.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, controller.savedVolume, 0);
        }

        controller.handler.postDelayed(controller.volumeRestore, 10L);
    }
}
