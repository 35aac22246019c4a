// Stand-in for Google Mobile Ads' LoadAdError: the failure every ad load reports here.
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
