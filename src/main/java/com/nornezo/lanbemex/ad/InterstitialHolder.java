/*
 * Wraps one interstitial for one ad unit. load marks the holder busy and queues its work on
 * MainThreadQueue; InterstitialLoadCallback later fills interstitialAd and loadedTime. isFresh
 * allows showing within an hour of loading and only while the ad is not showing. When asked, show
 * also requires a 20-second gap since any interstitial was last dismissed, tracked in the static
 * lastShownTime that InterstitialShowCallback sets.
 */
package com.nornezo.lanbemex.ad;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;

import androidx.core.util.Consumer;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import androidx.camera.core.processing.i_2;

public final class InterstitialHolder {
    public InterstitialAd interstitialAd;
    public boolean isLoading = false;
    public boolean isShowing = false;
    public long loadedTime = 0L;
    /**
     * Shared by all holders: zero until the first dismissal, then the elapsedRealtime of the
     * latest one.
     */
    public static long lastShownTime;

    public final boolean isLoaded() {
        return this.interstitialAd != null;
    }

    public final Boolean isFresh() {
        // loadedTime stays zero until a load succeeds, so a holder that never loaded is never
        // fresh.
        if (this.loadedTime > 0L) {
            long time = this.loadedTime;
            final var now = SystemClock.elapsedRealtime();
            // E.g. loaded at 1,000 ms and checked at 3,601,000 ms: the age is 3,600,000, which is
            // not under an hour, so this returns false.
            return now - time < 3600000L && !this.isShowing;
        } else {
            return false;
        }
    }

    public final void load(Context context) {
        // A holder loads only once; after a failure it stays empty, and the cache replaces it on
        // the next preload.
        if (this.isLoading || this.interstitialAd != null) {
            return;
        }
        this.isLoading = true;

        // The queued runnable gets this holder and the context; isLoading is already true, so
        // repeated calls made while it waits do nothing.
        MainThreadQueue.runWhenReady(new i_2(this, context, 3));

    }


    public final void show(boolean checkByTime, Activity context, Consumer<Boolean> callback) {
        Boolean hasAd;
        if (this.interstitialAd != null && !this.isShowing) {
            Boolean loaded;
            if (this.isLoaded()) {
                loaded = true;
            } else {
                loaded = false;
            }

            if (loaded) {
                hasAd = true;
            } else {
                hasAd = false;
            }
        } else {
            hasAd = false;
        }

        boolean checkTime = false;
        boolean tooSoon = false;
        if (checkByTime) {
            checkTime = true;
        }

        if (checkTime) {
            final var nowmills = SystemClock.elapsedRealtime();
            // E.g. last dismissal at 50,000 ms and now 65,000 ms: 15,000 is under 20,000, so the
            // ad is too soon.
            tooSoon = nowmills - lastShownTime < 20000L;
        }

        // The content callback is set before show so that dismissal or failure reaches the caller.
        // Setting isShowing makes isFresh false, which stops this holder being shown twice.
        if (hasAd && !tooSoon && isFresh()) {
            this.interstitialAd.setFullScreenContentCallback(new InterstitialShowCallback(callback));
            this.isShowing = true;
            this.interstitialAd.show(context);
        } else {
            try {
                callback.accept(Boolean.FALSE);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public InterstitialHolder(String adUnitId) {
        super();
        this.adUnitId = adUnitId;
    }

    public String adUnitId;
}
