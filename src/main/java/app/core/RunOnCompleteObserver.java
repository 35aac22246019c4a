/*
 * Observer that runs successAction once per emitted item and errorAction on error, ignoring
 * subscription and completion. A stream that completes empty triggers neither runnable, and three
 * items run successAction three times.
 */
package app.core;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

public final class RunOnCompleteObserver implements Observer {
    public final Runnable successAction;
    public final Runnable errorAction;

    @Override
    public final void onSubscribe(Disposable disposable) {
    }

    @Override
    public final void onComplete() {
    }

    public RunOnCompleteObserver(Runnable runnable2, Runnable runnable3) {
        this.successAction = runnable2;
        this.errorAction = runnable3;
    }

    @Override
    public final void onNext(Object obj) {
        this.successAction.run();
    }

    @Override
    public final void onError(Throwable th) {
        this.errorAction.run();
    }
}
