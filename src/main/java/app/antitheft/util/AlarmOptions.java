/*
 * Constant tables only. Each AppRecord pairs the count that gets saved with the label the picker
 * shows. The tone array maps a saved index to a raw resource, so index 0 plays alarm_tone_1 and
 * index 3 plays alarm_tone_4.
 */
package app.antitheft.util;

import app.model.AppRecord;

import com.galvalio.antitheftalarm.R;

/**
 * The alarm tones and the choices of the timer and wrong-entry pickers. A picker saves the
 * chosen item's count: seconds before detection starts, or wrong entries before a selfie.
 */
public final class AlarmOptions {

    /** Raw tone ids; the saved "setting value alram tone" indexes this array. */
    public static final int[] alarmTones = {
            R.raw.alarm_tone_1, R.raw.alarm_tone_2, R.raw.alarm_tone_3, R.raw.alarm_tone_4
    };

    /** Countdown lengths in seconds, for "setting value timer". */
    public static final AppRecord[] TIMER_ITEMS = {
            new AppRecord(3, "3 s"), new AppRecord(5, "5 s"), new AppRecord(10, "10 s"),
            new AppRecord(15, "15 s"), new AppRecord(20, "20 s"), new AppRecord(30, "30 s")
    };

    /** Wrong entries before an intruder selfie, for "intruder selfie entries". */
    public static final AppRecord[] repeatOptions = {
            new AppRecord(1, "1"), new AppRecord(2, "2"), new AppRecord(3, "3"),
            new AppRecord(4, "4"), new AppRecord(5, "5")
    };

    /**
     * The private constructor keeps this holder of constants from being instantiated.
     */
    private AlarmOptions() {
    }
}
