/*
 * Holds the app-open ad's process-wide state in static fields and loads the ad through AppOpenAd.
 * init must run first: it stores the application and unit id, registers ActivityTracker and
 * AppStartObserver, and starts the first load. Loads go through MainThreadQueue, so no request is
 * made until that queue is ready. The dismiss callbacks clear appOpenAd and call loadAd again.
 * canShowAd keeps the ad off ad screens, the launcher and the open-ad screen.
 */
package com.nornezo.lanbemex.ad;

import android.app.Activity;
import android.app.Application;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.facebook.ads.AudienceNetworkActivity;
import com.google.android.gms.ads.AdActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.nornezo.lanbemex.activity.LauncherActivity;
import com.nornezo.lanbemex.activity.OpenAdActivity;
import com.nornezo.lanbemex.helper.DocHelper;

//又叫start-up广告/app-open ad, 进入app时启动的广告。

public class AdmobOpenAdHelper implements LifecycleObserver {
    /**
     * Null until a load succeeds; the dismiss callbacks set it back to null, which makes
     * isAdAvailable false and lets loadAd fetch again.
     */
    public static AppOpenAd appOpenAd;
    public static boolean isShowingAd = false;
    public static boolean isLoadingAd = false;
    public static AppOpenAd.AppOpenAdLoadCallback loadCallback;

    public static String adUnitId;
    public static Activity currentActivity;
    public static Application application;
    /**
     * elapsedRealtime of the last successful load, which starts the four-hour window that
     * isAdAvailable checks.
     */
    public static long loadTime;
    /**
     * A negative value means no expiry is set, which isAdExpired treats as expired.
     */
    public static long expireTime = -1L;
    /**
     * Set when a load fails; loadAd does not read it, so a later call still retries.
     */
    public static boolean loadFailed;
    public static long cooldownEnd = -1L;
    //OpenAdActivity类
    public static Class openAdActivityClass;
    public static Class launcherActivityClass;

    /**
     * Starts at most one load: it returns early while a usable ad is held or a load is in flight.
     * Both callbacks clear isLoadingAd, so after a failed load the next call can retry.
     */
    public static void loadAd() {
        if (isAdAvailable()) {
            //避免多次申请广告
            return;
        }
        if (isLoadingAd) {
            //避免多次申请广告
            return;
        }
        isLoadingAd = true;

        // A new callback is made for each load; it takes loadTime from elapsedRealtime, so changes
        // to the wall clock do not move the four-hour window.
        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public final void onAdLoaded(@NonNull AppOpenAd ad) {
                DocHelper.doReport(adUnitId, ad);
                isLoadingAd = false;
                appOpenAd = ad;
                loadTime = SystemClock.elapsedRealtime();
            }

            @Override
            public final void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                isLoadingAd = false;
                loadFailed = true;
            }
        };


        final var request = new AdRequest.Builder().build();

        // The load waits until MainThreadQueue is ready; isLoadingAd is already true, so further
        // calls before then add no duplicate loads.
        MainThreadQueue.runWhenReady(() -> {
            AppOpenAd.load(application, adUnitId, request, loadCallback);
        });
    }

    /**
     * True when no expiry is set or the expiry is in the past; e.g. expireTime 5000 at now 6000
     * gives true.
     */
    public static boolean isAdExpired() {
        var now = SystemClock.elapsedRealtime();
        if (expireTime < 0) {
            return true;
        } else {
            return expireTime < now;
        }
    }

    /**
     * False during the cooldown set in cooldownEnd (after a language change), as the launcher
     * checks it; a negative cooldownEnd means no cooldown.
     */
    public static boolean isAdFresh() {
        // E.g. cooldownEnd 10000 gives false at now 9000 and true at now 10001.
        return cooldownEnd < 0L || cooldownEnd < SystemClock.elapsedRealtime();
    }

    /**
     * Refuses while an ad activity, the open-ad screen or the launcher is in front, or while an
     * open ad is already showing; a null currentActivity passes every instance check. init must
     * have set both class fields, because isInstance is called on them.
     */
    public static boolean canShowAd() {
        return !(currentActivity instanceof AdActivity)
                && !openAdActivityClass.isInstance(currentActivity)
                && !launcherActivityClass.isInstance(currentActivity)
                && !(currentActivity instanceof AudienceNetworkActivity)
                && !isShowingAd;
    }

    public static void init(Application application) {
        AdmobOpenAdHelper.application = application;
        AdmobOpenAdHelper.adUnitId = "YOUR_APP_OPEN_AD_UNIT_ID";
        application.registerActivityLifecycleCallbacks(new ActivityTracker());
        AdmobOpenAdHelper.openAdActivityClass = OpenAdActivity.class;
        AdmobOpenAdHelper.launcherActivityClass = LauncherActivity.class;
        // Its onStart runs when the app comes to the foreground and either shows the ad or starts
        // a load.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new AppStartObserver());
        loadAd();
    }


    /**
     * E.g. loaded at 1,000 ms and checked at 14,401,000 ms: the difference is exactly 14,400,000
     * (four hours), which is not less, so this returns false.
     */
    public static boolean isAdAvailable() {
        // 加载后4小时内有效
        return appOpenAd != null && SystemClock.elapsedRealtime() - loadTime < 14400000L;
    }
}
