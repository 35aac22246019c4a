/*
 * Tells the caller's Consumer how a shown interstitial ended: TRUE after the user dismisses it,
 * FALSE if it fails to show. A dismissal also stamps InterstitialHolder.lastShownTime, which
 * starts the 20-second gap that InterstitialHolder.show checks when asked. Clicks, impressions and
 * the shown event only call the base class.
 */
package com.nornezo.lanbemex.ad;

import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class InterstitialShowCallback extends FullScreenContentCallback {
    public final Consumer callback;

    @Override
    public final void onAdClicked() {
        super.onAdClicked();
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        // The time is recorded at dismissal rather than at show, so the gap counts from when the
        // user returns.
        InterstitialHolder.lastShownTime = SystemClock.elapsedRealtime();

        try {
            // A null callback is allowed; an exception from the consumer is printed and swallowed,
            // so it never reaches the ad SDK that called this method.
            if (this.callback != null) {
                this.callback.accept(Boolean.TRUE);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        // A failed show leaves lastShownTime unchanged, so the gap check does not block a retry.
        super.onAdFailedToShowFullScreenContent(adError);

        try {
            if (this.callback != null) {
                this.callback.accept(Boolean.FALSE);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onAdImpression() {
        super.onAdImpression();
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();
    }

    public InterstitialShowCallback(Consumer callback) {
        super();
        this.callback = callback;
    }
}
