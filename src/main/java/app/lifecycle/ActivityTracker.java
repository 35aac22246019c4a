/*
 * Lifecycle callbacks that keep one application field pointing at the resumed activity. Only
 * resume and destroy do anything; the other callbacks are empty.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.nornezo.lanbemex.EasyApplication;

/**
 * Keeps EasyApplication.currentActivity set to the activity in front (MyImageView names it when a
 * draw fails).
 */
public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    public final EasyApplication application;

    public ActivityTracker(EasyApplication application) {
        this.application = application;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        // Set on every resume, so going back to an earlier activity makes it current again without
        // any stack bookkeeping.
        application.currentActivity = activity;
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        // Only the tracked activity is dropped, so one closing behind the front one changes nothing.
        if (application.currentActivity == activity) {
            // Clearing the field stops the application from keeping a destroyed activity reachable
            // until the next resume.
            application.currentActivity = null;
        }
    }
}
