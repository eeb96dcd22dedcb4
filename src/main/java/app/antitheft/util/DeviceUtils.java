/*
 * Two stateless checks that read the current system state on every call and keep nothing between
 * calls.
 */
package app.antitheft.util;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.BatteryManager;
import android.os.Build;

/**
 * Reads the charging and headset state that charger, full-battery and handsfree detection need
 * before they start.
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    /** True while the battery charges or is full on the charger, from the sticky battery broadcast. */
    public static boolean isBatteryCharging(Context context) {
        // Registering a null receiver for the sticky battery action only returns the last
        // broadcast and leaves nothing registered; a null result means none is available and
        // counts as not charging.
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            return false;
        }
        int status = battery.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        // FULL also counts, so a phone left on the charger after it has filled still reads as
        // charging; the -1 default of a missing extra matches neither status.
        return status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
    }

    /** True when wired headphones or a headset are plugged in. */
    public static boolean hasWiredHeadset(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // getDevices does not exist before Android M, so the older wired-headset query answers
        // there instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return audioManager.isWiredHeadsetOn();
        }
        for (AudioDeviceInfo device : audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)) {
            int type = device.getType();
            // Only wired headset and headphone types count; a Bluetooth or USB headset leaves the
            // result false.
            if (type == AudioDeviceInfo.TYPE_WIRED_HEADSET || type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES) {
                return true;
            }
        }
        return false;
    }
}
