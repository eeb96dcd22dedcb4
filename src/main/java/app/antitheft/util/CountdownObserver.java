/*
 * Forwards each RxJava callback straight to the one CountdownSource it was built with and keeps no
 * state of its own, so one observer serves one countdown.
 */
package app.antitheft.util;

import android.util.Log;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Passes the zipped countdown to its CountdownSource: the subscription is kept on the source,
 * each time left goes to onTick, and the end to onFinish. An error ends the countdown without
 * starting anything.
 */
public class CountdownObserver implements Observer<Long> {

    public final CountdownSource source;

    public CountdownObserver(CountdownSource source) {
        this.source = source;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        // Kept on the source so the screen can dispose it to cancel the countdown early; once
        // disposed, onComplete does not arrive, so onFinish never runs.
        source.disposable = disposable;
    }

    @Override
    public void onNext(Long remaining) {
        source.onTick(remaining);
    }

    @Override
    public void onError(Throwable e) {
        Log.e("CountdownObserver", "countdown failed", e);
    }

    @Override
    public void onComplete() {
        source.onFinish();
    }
}
