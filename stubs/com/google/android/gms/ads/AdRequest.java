// Stand-in for Google Mobile Ads' AdRequest: an empty request, since no ad is ever fetched.
package com.google.android.gms.ads;

public final class AdRequest {
    /** The code every load reports: no ad was returned. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
