package com.nornezo.lanbemex.ad;

import com.google.android.gms.ads.nativead.NativeAd;
import com.nornezo.lanbemex.helper.DocHelper;

public final class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final NativeAdSlot slot;

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        DocHelper.doReport(this.slot.adUnitId, nativeAd);
        // Stored before the emit, so observers that react synchronously read the new ad.
        this.slot.nativeAd = nativeAd;
        this.slot.resultLiveData.setValue(Boolean.TRUE);
    }

    public NativeAdLoadedListener(NativeAdSlot slot) {
        this.slot = slot;
    }
}
