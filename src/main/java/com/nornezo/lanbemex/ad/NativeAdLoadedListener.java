package com.nornezo.lanbemex.ad;

import com.google.android.gms.ads.nativead.NativeAd;
import com.nornezo.lanbemex.helper.DocHelper;

public final class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final NativeAdSlot slot;

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        DocHelper.doReport(this.slot.adUnitId, nativeAd);
        // Observers that react synchronously to this emit still read the slot's previous nativeAd,
        // which is assigned below.
        this.slot.resultLiveData.setValue(Boolean.TRUE);

        this.slot.nativeAd = nativeAd;
    }

    public NativeAdLoadedListener(NativeAdSlot slot) {
        this.slot = slot;
    }
}
