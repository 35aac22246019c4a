package app.egl;

import android.opengl.EGL14;
import android.opengl.EGLContext;

import app.eglcore.EglContextHolder;
import app.eglcore.EglDefaults;

public final class EglContextHandle extends EglContextBase {

    // Releases the EGL resources even if the caller never calls release.
    @Override
    public final void finalize() {
        release();
    }

    /**
     * Wraps an existing context handle; release later resets the display, context and config
     * fields to their defaults.
     */
    public EglContextHandle(final EGLContext contextHandle) {
        super(new EglContextHolder(contextHandle));
    }

    // Safe to call more than once: afterwards the fields hold the default handles.
    public final void release() {
        // Unbind surface and context, destroy the context, then release the thread
        // and terminate the display connection.
        if (display != EglDefaults.NO_DISPLAY) {
            // Unbinding first lets the context be destroyed at once instead of lingering while it
            // is still current on this thread.
            EGL14.eglMakeCurrent(display.display, EglDefaults.NO_SURFACE.surface,
                    EglDefaults.NO_SURFACE.surface, EglDefaults.NO_CONTEXT.context);

            EGL14.eglDestroyContext(display.display, context.context);
            EGL14.eglReleaseThread();

            EGL14.eglTerminate(display.display);
        }

        // Resetting to the defaults makes a second call skip the EGL calls, so finalize after
        // release does nothing more.
        display = EglDefaults.NO_DISPLAY;
        context = EglDefaults.NO_CONTEXT;
        config = null;
    }
}
