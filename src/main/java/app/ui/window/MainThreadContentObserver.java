/*
 * Shared observer exposed through a holder class; its onChange adds nothing to ContentObserver's
 * default handling.
 */
package app.ui.window;

import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;

/**
 * Content observer whose change notifications are delivered on the main thread.
 */
public final class MainThreadContentObserver extends ContentObserver {

    public final static int defaultFlag = 0;

    public static final class InstanceHolder {

        /**
         * Created once, on first access to InstanceHolder.
         */
        public static final MainThreadContentObserver INSTANCE = new MainThreadContentObserver();
    }

    public MainThreadContentObserver() {
        super(new Handler(Looper.getMainLooper()));
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
    }
}
