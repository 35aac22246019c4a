/*
 * Full-screen callback for an open ad shown inside an activity. When the ad shows, it sets
 * isShowingAd. On dismissal or a failed show, it clears the ad, resets the flag, starts loading
 * the next ad and finishes the hosting activity.
 */
package com.nornezo.lanbemex.ad;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class OpenAdDismissCallback extends FullScreenContentCallback {
    public final Activity activity;

    @Override
    public final void onAdDismissedFullScreenContent() {
        // Set the reference to null so isAdAvailable() returns false.
        AdmobOpenAdHelper.appOpenAd = null;
        AdmobOpenAdHelper.isShowingAd = false;
        AdmobOpenAdHelper.loadAd();
        // Runs after loadAd, which only starts or queues an asynchronous load, so the activity
        // finishes without waiting for the next ad.
        activity.finish();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        AdmobOpenAdHelper.appOpenAd = null;
        AdmobOpenAdHelper.isShowingAd = false;
        AdmobOpenAdHelper.loadAd();
        activity.finish();
    }

    public OpenAdDismissCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        AdmobOpenAdHelper.isShowingAd = true;
    }
}
