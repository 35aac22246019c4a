/*
 * Reactive transformer that ends an upstream Observable once a second lifecycle Observable emits.
 * Two instances are equal and hash alike exactly when their lifecycle Observables are equal, so
 * they can be compared or used as map keys.
 */
package rx.util;

import java.util.Objects;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

public final class LifecycleTransformer<T> implements ObservableTransformer<T, T> {

    public final Observable<?> observable;

    public LifecycleTransformer(Observable<?> observable) {

        this.observable = observable;
    }

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        // Both null checks run when the transformer is applied rather than when it is built, so a
        // null lifecycle is only reported here, with the message "other is null".
        Objects.requireNonNull(upstream);
        Objects.requireNonNull(this.observable, "other is null");
        // takeUntil completes the result on the first item from the lifecycle source and disposes
        // the upstream.
        return upstream.takeUntil(this.observable);
    }

    @Override
    public String toString() {
        return "LifecycleTransformer{" +
                "observable=" + observable +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        LifecycleTransformer<?> that = (LifecycleTransformer<?>) o;

        return observable.equals(that.observable);
    }

    @Override
    public int hashCode() {
        return observable.hashCode();
    }

}
