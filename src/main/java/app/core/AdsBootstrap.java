/*
 * Starts the Mobile Ads SDK at most once per process after a consent check. initAdsIfAllowed
 * starts ads only when ConsentInformation allows ad requests and runs the OnceFlag action on its
 * first call; initAds guards with AdsFlags.adsInitialized, passes completion to AdInitListener and
 * sets up DocHelper with the MMKV store.
 */
package app.core;

import android.app.Activity;
import android.app.Application;

import com.google.android.gms.ads.MobileAds;
import com.nornezo.lanbemex.helper.DocHelper;
import com.nornezo.lanbemex.layer.data.KV;

import flags.OnceFlag;

import com.google.android.ump.FormError;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class AdsBootstrap {

    public static final int NOT_SHOWN = 0;

    private static final AtomicInteger interstitialShownState = new AtomicInteger(NOT_SHOWN);

    /**
     * Holds either kind 1 with a form, or a caller-given kind with an error; the other field stays
     * null.
     */
    public static final class AdRequestSpec {
        public int kind;
        public ConsentForm option;
        public FormError fallback;

        public AdRequestSpec(int kind, FormError fallback) {
            this.kind = kind;
            this.option = null;
            this.fallback = fallback;
        }

        public AdRequestSpec(ConsentForm option) {
            this.kind = 1;
            this.option = option;
            this.fallback = null;
        }
    }

    /**
     * 광고 초기화 시도
     */
    public static void initAdsIfAllowed(
            Activity activity,
            ConsentInformation consentInfo,
            OnceFlag requestFlags
    ) {
        if (consentInfo.canRequestAds()) {
            initAds(activity.getApplication());
        }
        // 한 번만 실행
        if (!((AtomicBoolean) requestFlags.flag).getAndSet(true)) {
            ((Runnable) requestFlags.action).run();
        }

    }

    public static void initAds(Application app) {
        // The first caller flips the flag and proceeds; later callers see true and return. True
        // means started, not finished.
        if (AdsFlags.adsInitialized.getAndSet(true)) return;

        MobileAds.initialize(app, new AdInitListener(app));
        // Runs without waiting for AdInitListener.
        DocHelper.init(app, KV.mmkv());
    }
}
