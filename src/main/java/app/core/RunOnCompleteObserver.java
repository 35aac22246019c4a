package app.core;

/**
 * Despite the name, completion does nothing: successAction runs per emitted value, errorAction on
 * error.
 */
public final class RunOnCompleteObserver implements rd.g {
    public final Runnable successAction;
    public final Runnable errorAction;

    @Override
    public final void c(sd.b_2 disposable) {
    }

    @Override
    public final void onComplete() {
    }

    public RunOnCompleteObserver(Runnable runnable2, Runnable runnable3) {
        this.successAction = runnable2;
        this.errorAction = runnable3;
    }

    @Override
    public final void a(Object obj) {
        this.successAction.run();
    }

    @Override
    public final void onError(Throwable th) {
        this.errorAction.run();
    }
}
