/*
 * Runs one deferred action over two untyped objects chosen by kind. Kind 6 runs a filter chain
 * over an editor fragment's source bitmap on the calling thread and hands the result to the UI
 * thread. Kind 5 runs a Runnable and routes any Exception to an error reporter. Other kinds report
 * an interrupted route.
 */
package androidx.camera.core.imagecapture;

import app.tasks.ErrorCallbackSource;

import android.graphics.Bitmap;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.nornezo.lanbemex.R;

import jp.co.cyberagent.android.gpuimage.GPUImage;

import app.imageeditor.ResultApplyTask;
import app.imageeditor.ResultCallbackAdapter;

import effect.FilterChain;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

import toast.ToastUtil;

/** Runs one of several deferred two-argument actions, selected by kind. */
public final class TwoArgRunnable implements Runnable {
    /**
     * The fields are final and are cast per kind, so their runtime types must fit the case chosen,
     * or run throws ClassCastException.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    @Override
    public final void run() {
        switch(this.kind){
            case 6: {
                ResultCallbackAdapter adapter = (ResultCallbackAdapter) this.first;
                FilterChain chain = (FilterChain) this.second;
                try {
                    // Each pass takes the previous output, so with filters A then B the result is
                    // B applied to A's output, and each filter gets a new GPUImage. With an empty
                    // chain the source bitmap itself is passed on.
                    Bitmap bitmap = adapter.fragment.sourceBitmap;
                    // Apply every filter of the chain in turn to the current result.
                    for (GPUImageFilter filter : chain.filters) {
                        GPUImage gpuImage = new GPUImage(adapter.fragment.getContext());
                        gpuImage.setImage(bitmap);
                        gpuImage.setFilter(filter);
                        bitmap = gpuImage.getBitmapWithFilterApplied(bitmap);
                    }
                    adapter.fragment.editorHost.runOnUiThread(new ResultApplyTask(adapter, bitmap));
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                break;
            }
            case 5: {
                Runnable runnable = (Runnable) this.first;
                // The callback must also implement ErrorReporter, because the catch casts it to
                // that type. Throwables that are not Exceptions are not caught and propagate out
                // of run.
                ErrorCallbackSource.ErrorCallback callback = (ErrorCallbackSource.ErrorCallback) this.second;
                try {
                    runnable.run();
                } catch (Exception e) {
                    ((ErrorCallbackSource.ErrorReporter) callback).onError(e);
                }
                break;
            }
            // Kinds other than 5 and 6 show the route-interrupted toast, then interrupt the callback
            // with a null exception.
            default: {
                FragmentActivity activity = (FragmentActivity) this.first;
                InterceptorCallback callback = (InterceptorCallback) this.second;
                // This shows R.string.route_interrupted, a different resource from the
                // route_interrupted_hint used in SignatureSaveTask.
                ToastUtil.makeTextRes(activity, R.string.route_interrupted).show();
                callback.onInterrupt(null);
            }
        }
    }

    public TwoArgRunnable(Object object, Object object2, int n) {
        this.kind = n;
        this.first = object;
        this.second = object2;
    }
}
