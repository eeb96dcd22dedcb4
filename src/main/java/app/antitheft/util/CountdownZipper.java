/*
 * Serves as the zip function of the countdown and reads count and period from the source on every
 * call.
 */
package app.antitheft.util;

import io.reactivex.rxjava3.functions.BiFunction;

/**
 * Pairs the n-th tick (1..count) with the n-th interval emission and turns it into the time left
 * in the countdown: (count - n) periods.
 */
public class CountdownZipper implements BiFunction<Integer, Long, Long> {

    public final CountdownSource source;

    public CountdownZipper(CountdownSource source) {
        this.source = source;
    }

    @Override
    public Long apply(Integer tick, Long interval) {
        // With count 10 and period 1, tick 3 yields 7 and the last tick yields 0; only the tick
        // number affects the result.
        return (source.count - tick) * source.period;
    }
}
