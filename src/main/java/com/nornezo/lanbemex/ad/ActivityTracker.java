/*
 * Keeps AdmobOpenAdHelper.currentActivity pointing at the activity most recently started or
 * resumed, so the open-ad code knows which screen is in front. It clears the field when an
 * activity is destroyed. AdmobOpenAdHelper.init registers it once, and the other lifecycle
 * callbacks do nothing.
 */
package com.nornezo.lanbemex.ad;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    @Override
    public final void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public final void onActivityStarted(@NonNull Activity activity) {
        AdmobOpenAdHelper.currentActivity = activity;
    }

    @Override
    public final void onActivityResumed(@NonNull Activity activity) {
        AdmobOpenAdHelper.currentActivity = activity;
    }

    @Override
    public final void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public final void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
    }

    @Override
    public final void onActivityDestroyed(@NonNull Activity activity) {
        // Clears the field whichever activity is destroyed; while it is null, AppStartObserver
        // starts the ad activity from the application context instead.
        AdmobOpenAdHelper.currentActivity = null;
    }
}
