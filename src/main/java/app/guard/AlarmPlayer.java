/*
 * Groups the alarm's parts so that one stopAlarm call can shut them all down: the tone player, the
 * wake lock, a guard on the music-stream volume, the flash output and the vibration subscription.
 * The constructor creates the handler and a VolumeRestoreTask that keeps reposting itself on that
 * handler.
 */
package app.guard;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.PowerManager;

import app.antitheft.util.alarm.AlarmOutput;
import app.antitheft.util.alarm.TorchSwitch;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Holds the theft alarm's media player, audio state, alarm output and
 * vibration, and stops them.
 */
public class AlarmPlayer {

    public boolean playing = false;
    /**
     * This is the volume that VolumeRestoreTask holds the music stream at. It stays at -1 until
     * something assigns it.
     */
    public int savedVolume = -1;

    /** The alarm tone; null when nothing is playing. */
    public MediaPlayer player;
    public PowerManager.WakeLock wakeLock;
    public Handler handler;
    public Runnable volumeRestore;
    public AudioManager audioManager;
    public Context context;

    public Disposable vibrateSubscriber;

    public AlarmOutput flash;

    public AlarmPlayer(Context context) {
        this.context = context;
        handler = new Handler();
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        volumeRestore = new VolumeRestoreTask(this);
    }

    /** Stops the alarm tone, the alarm output and the vibration. */
    public void stopAlarm() {
        playing = false;

        if (player != null) {
            player.stop();
            player.release();
            player = null;

            // This ends the VolumeRestoreTask loop, which otherwise reposts itself every 10 ms on
            // the same handler.
            handler.removeCallbacks(volumeRestore);
        }

        if (flash != null) {
            // When the torch-switch flag is set, a new TorchSwitch turns the light off. Otherwise
            // the output itself is stopped and released, and on API 23 and lower it first gets an
            // extra legacy stop.
            if (AlarmOutput.useTorchSwitch) {
                TorchSwitch torch = new TorchSwitch();
                try {
                    torch.setActive(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                    flash.stopLegacy();
                }
                flash.stop();
                flash.release();
            }
            // Both blink tasks are removed on either path, so no queued on or off step runs after
            // the alarm stops.
            flash.handler.removeCallbacks(flash.onTask);
            flash.handler.removeCallbacks(flash.offTask);
        }

        if (vibrateSubscriber != null)
            vibrateSubscriber.dispose();
    }
}
