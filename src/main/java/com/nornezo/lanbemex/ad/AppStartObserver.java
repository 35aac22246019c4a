/*
 * Reacts to the whole app coming to the foreground through the process lifecycle. It opens the
 * open-ad activity when a loaded ad is within its four-hour window, canShowAd allows it and
 * isAdExpired passes. Otherwise it calls loadAd so a load is under way.
 */
package com.nornezo.lanbemex.ad;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

class AppStartObserver implements DefaultLifecycleObserver {
    @Override
    public final void onStart(@NonNull LifecycleOwner owner) {
        if (AdmobOpenAdHelper.isAdAvailable() && AdmobOpenAdHelper.canShowAd() && AdmobOpenAdHelper.isAdExpired()) {
            if (AdmobOpenAdHelper.currentActivity != null) {
                // Starts the activity from the current activity when one is known, and from the
                // application context otherwise.
                AdmobOpenAdHelper.currentActivity.startActivity(new Intent(AdmobOpenAdHelper.application, AdmobOpenAdHelper.openAdActivityClass));
            } else {
                AdmobOpenAdHelper.application.startActivity(new Intent(AdmobOpenAdHelper.application, AdmobOpenAdHelper.openAdActivityClass));
            }
        } else {
            AdmobOpenAdHelper.loadAd();
        }
    }

    public AppStartObserver() {
    }
}
