package app.dispatch;

import app.tasks.ErrorCallbackSource;

import java.util.concurrent.Callable;

/**
 * first and second are cast only when run executes, so a pairing that does not match the kind
 * fails then, not at construction.
 */
public final class ResultRunner implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public ResultRunner(Object obj, Object obj2, int kind) {
        this.kind = kind;
        this.first = obj;
        this.second = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            // Unlike the rethrowing runner, failures stop here. A result reaches set only if
            // call() returns normally. An exception from call() or from set goes to onError
            // and is not rethrown. An Error escapes unreported.
            default:
                Callable callable = (Callable) this.first;
                ErrorCallbackSource.ErrorCallback callback = (ErrorCallbackSource.ErrorCallback) this.second;
                try {
                    Object call = callable.call();
                    ((ErrorCallbackSource.ErrorReporter) callback).future.set(call);
                    return;
                } catch (Exception e) {
                    ((ErrorCallbackSource.ErrorReporter) callback).onError(e);
                    return;
                }
        }
    }
}
