package app.dispatch;

import app.events.EventMessage;
import app.events.EventSubscriber;
import app.tasks.ErrorCallbackSource;

import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.camera.core.SurfaceOutput;
import androidx.camera.core.processing.SurfaceProcessorWithExecutor;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.Map;

/**
 * first and second are cast only when run executes, so a wrong pairing for the kind fails then,
 * not at construction.
 */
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
        switch (this.kind) {
            case 0:
                Camera2CameraControl.b((Camera2CameraControl) this.first, (CallbackToFutureAdapter.Completer) this.second);
                return;
            case 1:
                SurfaceProcessorWithExecutor.b((SurfaceProcessorWithExecutor) this.first, (SurfaceOutput) this.second);
                return;
            case 2:
                // The subscriber is the entry's key; its value is not read. second is the message
                // delivered to it.
                Map.Entry entry = (Map.Entry) this.first;
                ((EventSubscriber) entry.getKey()).handle((EventMessage) this.second);
                return;
            default:
                Runnable runnable = (Runnable) this.first;
                ErrorCallbackSource.ErrorCallback callback = (ErrorCallbackSource.ErrorCallback) this.second;
                // Failures are reported first and then rethrown, so the executing thread still
                // sees them. Only Exception is caught; an Error skips the report.
                try {
                    runnable.run();
                    return;
                } catch (Exception e) {
                    ((ErrorCallbackSource.ErrorReporter) callback).onError(e);
                    throw e;
                }
        }
    }
}
