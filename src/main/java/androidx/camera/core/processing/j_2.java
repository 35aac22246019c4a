/*
 * Four-object task selected by tag b. Tag 0 hands a surface processor, a dynamic range, a shader
 * provider and a future completer to DefaultSurfaceProcessor.k. Any other tag runs a route
 * interceptor's permission step for a Postcard. It asks the activity for one permission and gives
 * the callback object the interceptor, callback, postcard and activity.
 */
package androidx.camera.core.processing;

import androidx.camera.core.DynamicRange;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;

import app.core.PermissionHelper;

import router.RouteInterceptor;

import java.util.Objects;

public final class j_2 implements Runnable {
    public final int b;
    public final Object S1;
    public final Object T1;
    public final Object U1;
    public final Object V1;

    public j_2(Object obj, Object obj2, Object obj3, Object obj4, int i10) {
        this.b = i10;
        this.S1 = obj;
        this.T1 = obj2;
        this.U1 = obj3;
        this.V1 = obj4;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.b) {
            case 0:
                DefaultSurfaceProcessor.k((DefaultSurfaceProcessor) this.S1, (DynamicRange) this.T1, (ShaderProvider) this.U1, (CallbackToFutureAdapter.Completer) this.V1);
                return;
            default:
                RouteInterceptor routeInterceptor = (RouteInterceptor) this.S1;
                Postcard postcard = (Postcard) this.T1;
                FragmentActivity fragmentActivity = (FragmentActivity) this.U1;
                InterceptorCallback interceptorCallback = (InterceptorCallback) this.V1;
                // requireNonNull throws before any permission request if the interceptor is null.
                Objects.requireNonNull(routeInterceptor);
                // Bit 4 of the postcard's extra flags picks the camera permission; otherwise
                // storage is requested. Extra 5 (binary 101) asks for camera, and extra 2 asks for
                // storage.
                if ((postcard.getExtra() & 4) != 0) {
                    PermissionHelper.requestCameraPermission(fragmentActivity, new RouteInterceptor.CameraPermissionCallback(routeInterceptor, interceptorCallback, postcard, fragmentActivity));
                    return;
                } else {
                    PermissionHelper.requestStoragePermission(fragmentActivity, new RouteInterceptor.StoragePermissionCallback(routeInterceptor, interceptorCallback, postcard, fragmentActivity));
                    return;
                }
        }
    }
}
