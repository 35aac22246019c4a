/*
 * Handles a failed native ad load. It clears the holder's pending token so a later load() can
 * start again, then hides the container.
 */
package nativeads;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class LoadFailureListener extends AdListener {
    public final NativeAdHolder.LoadToken owner;

    public LoadFailureListener(NativeAdHolder.LoadToken owner) {
        this.owner = owner;
    }
    @Override public void onAdClicked() { }
    @Override public void onAdFailedToLoad(LoadAdError err) {
        err.getMessage();
        // Without clearing this, load() would keep skipping because it sees a request still
        // pending.
        owner.holder.loading = null;
        // 收起占位，避免留白
        owner.holder.container.setVisibility(View.GONE);
    }
}
