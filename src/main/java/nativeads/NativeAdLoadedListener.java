/*
 * Receives a loaded ad for one LoadToken, reports it and clears the holder's pending token. If the
 * activity is ending or the token was invalidated, it destroys the ad. Otherwise it replaces the
 * holder's ad, binds it to the container and stamps loadedAt for expireIfStale().
 */
package nativeads;

import android.os.SystemClock;

import com.google.android.gms.ads.nativead.NativeAd;
import com.nornezo.lanbemex.helper.DocHelper;

public final class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final NativeAdHolder.LoadToken owner;

    public NativeAdLoadedListener(NativeAdHolder.LoadToken owner) {
        this.owner = owner;
    }

    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        // Reporting comes before the validity check, so ads that end up discarded are reported
        // too.
        DocHelper.doReport(owner.holder.placement, ad);
        owner.holder.loading = null;
        // 场景已死或被取消，立即销毁避免泄漏
        if (owner.holder.activity.isFinishing()
                || owner.holder.activity.isDestroyed()
                || !owner.valid) {
            ad.destroy();
            return;
        }
        // 销毁旧的
        if (owner.holder.nativeAd != null) owner.holder.nativeAd.destroy();
        owner.holder.nativeAd = ad;
        owner.holder.container.setNativeAd(ad);
        owner.holder.loadedAt = SystemClock.elapsedRealtime();
    }
}
