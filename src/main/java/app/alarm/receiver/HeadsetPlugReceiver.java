/*
 * Starts the handsfree alarm in the service when a wired headset is unplugged or audio output is
 * about to become noisy.
 */
package app.alarm.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.galvalio.antitheftalarm.service.AntiTheftService;

public class HeadsetPlugReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Skips the sticky broadcast replayed on registration, which reports the current state
        // rather than a change.
        if (isInitialStickyBroadcast()) return;
        int plugState = 0;
        if (Intent.ACTION_HEADSET_PLUG.equals(intent.getAction())) {
            int state = intent.getIntExtra("state", -1);
            // State 0 means unplugged and maps to 1, which triggers the alarm. A state of 1
            // (plugged) or a missing extra (-1) maps to 0.
            plugState = (state == 0) ? 1 : 0;
            intent.getIntExtra("state", -1);
        }
        boolean isBluetoothConnected = AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction());
        if ((plugState == 1) || isBluetoothConnected) {
            Intent i = new Intent(context, AntiTheftService.class);
            i.setAction("start alarm handsfree");
            context.startService(i);
        }
    }
}
