/*
 * Holds one native ad for one placement container. load() creates a LoadToken, shows the container
 * and queues doLoad on MainThreadQueue. doLoad builds an AdLoader whose success and failure
 * listeners both hold that token. The listeners clear loading, then either store the ad with its
 * load time or hide the container. release() invalidates any pending token and destroys the held
 * ad, and expireIfStale() calls release() once the ad has outlived the threshold.
 */
package nativeads;

import android.app.Activity;
import android.os.SystemClock;
import android.view.View;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.nornezo.lanbemex.ad.MainThreadQueue;
import com.nornezo.lanbemex.ad.nativead.SmartNativeAdContainer;

/**
 * 单个展示位的原生广告持有器。
 *
 * 职责：
 *  1. 管理 NativeAd 的生命周期（加载/绑定/销毁），避免内存泄漏
 *  2. 释放时取消加载中的任务并销毁已加载的广告
 *  3. 提供刷新点，对过期广告进行释放
 */
public final class NativeAdHolder {
    // 广告存活超时：超过此时间（毫秒）视为"过期"。
    private static final long REFRESH_THRESHOLD_MS = 15_000L;

    public final Activity activity;
    public final String placement;
    public final SmartNativeAdContainer container;

    public NativeAd nativeAd;
    /**
     * Non-null while a request is in flight. Both listeners reset it to null when the request
     * ends, which lets load() run again.
     */
    public LoadToken loading = null;
    /**
     * Stays 0 until the first successful load, so expireIfStale() then sees the whole
     * elapsedRealtime as the age.
     */
    public long loadedAt = 0L;  // SystemClock.elapsedRealtime() 快照，用于判断广告是否新鲜

    /**
     * @param placement 展示位 key，用于上报。
     */
    public NativeAdHolder(Activity activity,
                          String placement,
                          SmartNativeAdContainer container) {
        this.activity = activity;
        this.placement = placement;
        this.container = container;
    }

    /** 触发加载；若已加载/正在加载则跳过。 */
    public final void load() {
        // After release(), nativeAd is null, but loading may still hold the invalidated token
        // until its callback clears it, so load() stays blocked until then.
        if (loading != null || nativeAd != null) return;
        LoadToken token = new LoadToken();
        loading = token;
        // The failure listener sets GONE, so a retry has to make the slot visible again.
        if (container.getVisibility() != View.VISIBLE) {
            container.setVisibility(View.VISIBLE);
        }
        // The token is captured here so that the callbacks check this request's validity and not
        // that of a later one.
        MainThreadQueue.runWhenReady(() -> doLoad(token));
    }

    private void doLoad(LoadToken token) {
        AdLoader adLoader = new AdLoader.Builder(activity, "YOUR_NATIVE_AD_UNIT_ID")
                .forNativeAd(new NativeAdLoadedListener(token))
                .withAdListener(new LoadFailureListener(token))
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /** 幂等释放：取消加载中的任务并销毁已加载的广告。 */
    public final void release() {
        // This only marks the token. The request still completes, and NativeAdLoadedListener
        // destroys the resulting ad when it sees valid is false.
        if (loading != null) loading.valid = false;
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
    }

    /**
     * 若当前持有的广告已存活超过 {@link #REFRESH_THRESHOLD_MS}，则释放它。
     */
    public final void expireIfStale() {
        // A valid pending request defers expiry. Example: loaded at 100_000 ms and checked at
        // 116_000 ms gives an age of 16_000, which is at least 15_000, so the ad is released.
        if (loading != null && loading.valid) return;
        long age = SystemClock.elapsedRealtime() - loadedAt;
        if (age >= REFRESH_THRESHOLD_MS) {
            release();
            if (null != loading) {
                loading.valid = false;
            }
        }
    }

    /** 用于在异步回调中判定任务是否仍有效，避免 UI 已销毁后仍操作。 */
    public final class LoadToken {
        public boolean valid = true;
        /**
         * Gives the listeners a way back to the holder's fields from the token alone.
         */
        final NativeAdHolder holder = NativeAdHolder.this;
    }
}
