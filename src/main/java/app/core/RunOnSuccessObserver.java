package app.core;

import app.observer.PageLogger;

/**
 * Runs action once per emitted value; completion alone runs nothing.
 */
public final class RunOnSuccessObserver extends PageLogger {
    public final Runnable action;

    @Override
    public final void onComplete() {
    }

    public RunOnSuccessObserver(Runnable runnable) {
        this.action = runnable;
    }

    @Override
    public final void a(Object obj) {
        this.action.run();
    }
}
