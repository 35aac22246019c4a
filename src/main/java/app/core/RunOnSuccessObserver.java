/*
 * Disposable observer that runs the held action once per emitted item. Errors are only printed,
 * and completion does nothing.
 */
package app.core;

import io.reactivex.observers.DisposableObserver;

public final class RunOnSuccessObserver extends DisposableObserver {
    public final Runnable action;

    @Override
    public final void onComplete() {
    }

    public RunOnSuccessObserver(Runnable runnable) {
        this.action = runnable;
    }

    @Override
    public final void onNext(Object obj) {
        this.action.run();
    }

    @Override public final void onError(Throwable th) { th.printStackTrace(); }
}
