/*
 * Declares callbacks for receiving a Reactive Streams subscription, a typed success value, or a
 * failure.
 */
package task.callback;

import org.reactivestreams.Subscription;

public interface ResultObserver<T> {

    void onError(Throwable e);
    void onSuccess(T value);
    void onSubscribe(Subscription subscription);

}
