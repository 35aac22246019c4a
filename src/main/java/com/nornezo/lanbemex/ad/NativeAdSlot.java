package com.nornezo.lanbemex.ad;

import com.google.android.gms.ads.nativead.NativeAd;
import com.nornezo.lanbemex.R;

import events.ValueEmitter;

/**
 * Holds one native ad with its unit id and layout. resultLiveData receives TRUE on load and FALSE
 * on failure.
 */
public final class NativeAdSlot {
    public NativeAd nativeAd;
    public ValueEmitter<Boolean> resultLiveData;
    public String adUnitId;
    public int layoutId;

    public NativeAdSlot() {
        this.resultLiveData = new ValueEmitter<>();
        this.nativeAd = null;
        this.adUnitId = "YOUR_NATIVE_AD_UNIT_ID";
        this.layoutId = R.layout.br;
    }
}
