/*
 * Handles load failure for a NativeAdSlot by emitting FALSE on the slot's LiveData, so observers
 * can stop waiting; NativeAdLoadedListener reports success with TRUE.
 */
package com.nornezo.lanbemex.ad;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class NativeAdListener extends AdListener {
    public final NativeAdSlot slot;

    @Override
    public final void onAdClicked() {
    }

    @Override
    public final void onAdLoaded() {
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        error.getMessage();
        // Uses setValue, which LiveData requires to be called on the main thread.
        this.slot.resultLiveData.setValue(Boolean.FALSE);
    }

    public NativeAdListener(NativeAdSlot slot) {
        this.slot = slot;
    }
}
