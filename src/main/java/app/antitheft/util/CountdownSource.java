/*
 * Holds what a countdown is built from: count, period and unit, which CountdownZipper reads to
 * compute the time left. It also holds the Disposable that CountdownObserver stores on subscribe.
 */
package app.antitheft.util;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * One detection countdown: count ticks, one per period. The screen that starts it overrides
 * onTick (shows what is left) and onFinish (starts the detection). disposable is the running
 * subscription, set by CountdownObserver when the countdown is subscribed; disposing it cancels
 * the countdown.
 */
public abstract class CountdownSource {

    /**
     * Number of ticks: with count 5 and period 1 the ticks report 4, 3, 2, 1 and then 0.
     */
    public final int count;
    public final long period;
    public final TimeUnit unit;
    /**
     * Null until the countdown is subscribed.
     */
    public Disposable disposable;

    public CountdownSource(int count, long period, TimeUnit unit) {
        this.count = count;
        this.period = period;
        this.unit = unit;
    }

    /** Called on each tick with the time left, in unit (seconds for a period of 1 SECONDS). */
    public abstract void onTick(long remaining);

    /** Called once after the last tick. */
    public abstract void onFinish();
}
