/*
 * Does the same open-ad cleanup as OpenAdDismissCallback but then runs a Runnable supplied by the
 * caller instead of finishing an activity. On dismissal it clears the ad, resets isShowingAd and
 * reloads before running the action. A failed show only runs the action and leaves appOpenAd and
 * isShowingAd unchanged.
 */
package com.nornezo.lanbemex.ad;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class RunnableDismissCallback extends FullScreenContentCallback {
    @Override
    public final void onAdDismissedFullScreenContent() {
        // Set the reference to null so isAdAvailable() returns false.
        AdmobOpenAdHelper.appOpenAd = null;
        AdmobOpenAdHelper.isShowingAd = false;
        AdmobOpenAdHelper.loadAd();
        this.action.run();
    }

    public final Runnable action;

    public RunnableDismissCallback(Runnable action) {
        this.action = action;
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        this.action.run();
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        AdmobOpenAdHelper.isShowingAd = true;
    }
}
