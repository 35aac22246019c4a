// Stand-in for Google Mobile Ads' MediaContent (a native ad's video or main image); no ad, so none exists.
package com.google.android.gms.ads;

public interface MediaContent {
}
