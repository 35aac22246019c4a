/*
 * Defers one call to run time as a Runnable, with kind choosing among four static helpers and a
 * guarded computation. Kinds 0 to 3 pass first and second straight through, cast to the pair each
 * helper takes. Any other kind calls a Callable and routes the outcome to an ErrorReporter. A
 * result is stored on success and the exception is reported on failure, so an Exception from call
 * does not leave run.
 */
package app.dispatch;

import app.tasks.ErrorCallbackSource;

import android.graphics.Typeface;

import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.camera.core.Preview;
import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.processing.SurfaceProcessorWithExecutor;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.content.res.ResourcesCompat;

import java.util.concurrent.Callable;

public final class ResultRunner implements Runnable {
    /**
     * Picks the branch and, with it, the types first and second must have.
     */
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
            case 0:
                Camera2CameraControl.a((Camera2CameraControl) this.first, (CallbackToFutureAdapter.Completer) this.second);
                return;
            case 1:
                Preview.b((Preview.SurfaceProvider) this.first, (SurfaceRequest) this.second);
                return;
            case 2:
                SurfaceProcessorWithExecutor.a((SurfaceProcessorWithExecutor) this.first, (SurfaceRequest) this.second);
                return;
            case 3:
                ResourcesCompat.FontCallback.b((ResourcesCompat.FontCallback) this.first, (Typeface) this.second);
                return;
            // Default branch: first must be a Callable and second an ErrorReporter, whatever the
            // kind number.
            default:
                Callable callable = (Callable) this.first;
                ErrorCallbackSource.ErrorCallback callback = (ErrorCallbackSource.ErrorCallback) this.second;
                try {
                    Object call = callable.call();
                    ((ErrorCallbackSource.ErrorReporter) callback).this$0.set(call);
                    return;
                } catch (Exception e) {
                    ((ErrorCallbackSource.ErrorReporter) callback).reportError(e);
                    return;
                }
        }
    }
}
