/*
 * Keeps a count of started activities and a weak reference to the most recently resumed activity,
 * both held in static fields of PageLogger. On resume and on stop it walks the window holders
 * registered in WindowRegistry.windows. onActivityStarted and onActivityStopped must run in pairs
 * so that the count stays balanced. The remaining lifecycle callbacks do nothing.
 */
package lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.Objects;

import tracking.PageLogger;
import app.window.WindowLayoutHolder;
import app.window.WindowRegistry;

public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // A null activity is skipped here and again in onActivityStopped, so the increment and the
        // decrement stay paired.
        if (activity == null) {
            return;
        }
        PageLogger.startedCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (activity == null) {
            return;
        }
        // The previous reference is cleared before it is replaced, so a stale WeakReference no
        // longer points at an earlier activity. A weak reference does not keep the activity from
        // being garbage-collected.
        if (PageLogger.currentActivity != null) {
            PageLogger.currentActivity.clear();
        }
        PageLogger.currentActivity = new WeakReference<>(activity);

        for (Map.Entry<String, WindowLayoutHolder> stringWindowEntry : WindowRegistry.windows.entrySet()) {
            Map.Entry<String, WindowLayoutHolder> e = (Map.Entry<String, WindowLayoutHolder>) stringWindowEntry;
            String name = e.getKey();
            WindowLayoutHolder holder = e.getValue();
            Objects.requireNonNull(holder);
            // any registered window ends here in a NullPointerException
            throw null;
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (activity == null) {
            return;
        }
        PageLogger.startedCount--;
        // The windows are walked when this activity is finishing or when no started activity
        // remains. For example, with two activities started, stopping one that is not finishing
        // leaves the count at 1, and the loop is skipped.
        if (activity.isFinishing() || PageLogger.startedCount <= 0) {
            for (Map.Entry<String, WindowLayoutHolder> stringWindowEntry : WindowRegistry.windows.entrySet()) {
                Map.Entry<String, WindowLayoutHolder> e = (Map.Entry<String, WindowLayoutHolder>) stringWindowEntry;
                String name = e.getKey();
                WindowLayoutHolder holder = e.getValue();
                if (activity.isFinishing()) {
                    holder.getRootContext();
                    throw null;
                }
                Objects.requireNonNull(holder);
                if (PageLogger.startedCount <= 0) {
                    throw null;
                }
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
