/*
 * Receives the result of an interstitial load for one InterstitialHolder. On success it stores the
 * ad and its load time; on failure it only clears the loading flag. After a failure interstitialAd
 * stays null, so InterstitialCache.preload replaces the holder.
 */
package com.nornezo.lanbemex.ad;

import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.nornezo.lanbemex.helper.DocHelper;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final InterstitialHolder owner;

    @Override
    public final void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        loadAdError.getMessage();
        owner.isLoading = false;
    }

    @Override
    public final void onAdLoaded(@NonNull InterstitialAd ad) {
        super.onAdLoaded(owner.interstitialAd);
        DocHelper.doReport(owner.adUnitId, ad);
        owner.interstitialAd = ad;
        owner.isLoading = false;
        // This time starts the one-hour window that isFresh checks.
        owner.loadedTime = SystemClock.elapsedRealtime();
    }

    public InterstitialLoadCallback(InterstitialHolder owner) {
        super();
        this.owner = owner;
    }
}
