/*
 * Holds the state of one native ad request: the unit id and layout to use, the ad once it has
 * loaded, and a LiveData that the listeners set to TRUE or FALSE when loading ends.
 */
package com.nornezo.lanbemex.ad;

import com.google.android.gms.ads.nativead.NativeAd;
import com.nornezo.lanbemex.R;

import androidx.lifecycle.MutableLiveData;

public final class NativeAdSlot {
    public NativeAd nativeAd;
    /**
     * Has no value until a load finishes, so observers receive nothing before that.
     */
    public MutableLiveData<Boolean> resultLiveData;
    public String adUnitId;
    public int layoutId;

    public NativeAdSlot() {
        this.resultLiveData = new MutableLiveData<>();
        this.nativeAd = null;
        this.adUnitId = "YOUR_NATIVE_AD_UNIT_ID";
        this.layoutId = R.layout.br;
    }
}
