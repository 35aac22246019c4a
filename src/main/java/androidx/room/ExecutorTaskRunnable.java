/*
 * Hands a task to the executor kept by its owner, wrapped in a TaskRunner together with an error
 * callback and the selector 3.
 */
package androidx.room;

import app.tasks.ErrorCallbackSource.ErrorCallback;
import app.concurrent.ExecutorHolder;

import app.dispatch.TaskRunner;

public final class ExecutorTaskRunnable implements Runnable {
    public final int caseId;

    public final Object owner;

    public final Object task;

    public final Object listener;

    @Override
    public final void run() {
        switch (caseId) {
            default:
                final ExecutorHolder taskExecutor = (ExecutorHolder) owner;
                final Runnable runnable = (Runnable) task;
                final ErrorCallback callback = (ErrorCallback) listener;
                // Every caseId reaches this branch; owner must be an ExecutorHolder, task a
                // Runnable and listener an ErrorCallback, or the casts throw.
                taskExecutor.executor.execute(new TaskRunner(runnable, callback, 3));
        }
    }

    public ExecutorTaskRunnable(Object owner, Object task, Object listener, int caseId) {
        this.caseId = caseId;
        this.owner = owner;
        this.task = task;
        this.listener = listener;
    }
}
