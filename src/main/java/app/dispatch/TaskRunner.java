/*
 * Runs a wrapped Runnable and lets an ErrorReporter see any Exception it throws before rethrowing
 * it. The failure is both reported and still passed on to the caller.
 */
package app.dispatch;

import app.tasks.ErrorCallbackSource;

public final class TaskRunner implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public TaskRunner(Object obj, Object obj2, int kind) {
        this.kind = kind;
        this.first = obj;
        this.second = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Every kind takes the same path, so kind has no effect here.
        switch (this.kind) {
            default:
                Runnable runnable = (Runnable) this.first;
                ErrorCallbackSource.ErrorCallback callback = (ErrorCallbackSource.ErrorCallback) this.second;
                try {
                    runnable.run();
                    return;
                } catch (Exception e) {
                    ((ErrorCallbackSource.ErrorReporter) callback).onError(e);
                    // Only unchecked exceptions can arrive here, since Runnable.run declares none,
                    // and they are rethrown unchanged.
                    throw e;
                }
        }
    }
}
