// Stand-in for Google Mobile Ads' AdLoader (native ads): every load fails with no fill, reported on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;

public final class AdLoader {
    private final AdListener adListener;

    private AdLoader(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        AdListener listener = adListener;
        if (listener == null) {
            return;
        }
        LoadAdError error = new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No ad served: ads are not available in this build.");
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailedToLoad(error));
    }

    public static final class Builder {
        private AdListener adListener;

        /**
         * Context and ad unit are ignored, and forNativeAd keeps no listener, since no ad ever
         * loads.
         */
        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(adListener);
        }
    }
}
