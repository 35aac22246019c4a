/*
 * Holds a failure callback interface and one implementation that forwards the exception to a
 * CallbackToFutureAdapter completer, so whoever waits on the future sees the task's error.
 */
package app.tasks;

import androidx.concurrent.futures.CallbackToFutureAdapter;

/** Callbacks for tasks handed to an executor whose outcome completes a future. */
public final class ErrorCallbackSource {

    private ErrorCallbackSource() {
    }

    /** Told when a task run on another thread fails. */
    public interface ErrorCallback {

        void onError(Exception e);
    }

    /** Completes future with the task's result (the runner calls set), or fails it on error. */
    public static final class ErrorReporter implements ErrorCallback {

        public final CallbackToFutureAdapter.Completer<Object> future;

        public ErrorReporter(CallbackToFutureAdapter.Completer<Object> future) {
            this.future = future;
        }

        @Override
        public void onError(Exception e) {
            // A completer finishes only once; if the future already completed, this call has no
            // effect.
            future.setException(e);
        }
    }
}
