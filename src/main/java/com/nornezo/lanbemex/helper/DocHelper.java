/*
 * Keeps the application and an MMKV store in statics set by init. The doReport overloads differ
 * only in the format name they pass to report, which adds one to "ad_loaded_count" in the store
 * and logs an "ad_loaded" event. work logs that counter's current value as "ad_loads".
 */
package com.nornezo.lanbemex.helper;

import android.app.Application;

import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.nornezo.lib.util.MiscUtil;
import com.tencent.mmkv.MMKV;

/**
 * Ad reporting: every loaded ad is logged with its unit and format and counted in the store, and
 * work() logs the running count. Started with the ads SDK (AdsBootstrap.initAds).
 */
public final class DocHelper {
    public static Application application;
    public static MMKV store;

    public static void init(Application app, MMKV kv) {
        application = app;
        store = kv;
    }

    /**
     * The ad itself is not read; only which overload its type selects matters.
     */
    public static void doReport(String unitId, NativeAd ad) {
        report(unitId, "native");
    }

    public static void doReport(String unitId, AppOpenAd ad) {
        report(unitId, "app_open");
    }

    public static void doReport(String unitId, InterstitialAd ad) {
        report(unitId, "interstitial");
    }

    public static void work() {
        if (store != null) {
            // Logs nothing before init; after it, a store with no count yet gives 0.
            MiscUtil.logEvent("ad_loads", "value", store.decodeInt("ad_loaded_count", 0));
        }
    }

    private static void report(String unitId, String format) {
        // Before init the count is not kept, but the event is still logged.
        if (store != null) {
            store.encode("ad_loaded_count", store.decodeInt("ad_loaded_count", 0) + 1);
        }
        MiscUtil.logEvent("ad_loaded", "format", format, "unit", unitId);
    }
}
