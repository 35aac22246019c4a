/*
 * Static facade over InterstitialCache for one ad unit. Every show is followed by a preload so the
 * cache is refilled for the next one. The navigation, back and resume methods are aliases for the
 * same show or preload. Exit ads pass the caller's callback straight through, while launch wraps
 * it in AdResultConsumer and records it in pendingAd.
 */
package app.router;

import android.app.Activity;
import android.content.Context;

import androidx.core.util.Consumer;

import com.nornezo.lanbemex.ad.InterstitialCache;

import app.listener.AdResultConsumer;

/**
 * The app's interstitial entry points (not ARouter): the ad shown when a screen is left, and the
 * ad shown before an action runs. Every callback gets TRUE only when an ad was seen and closed,
 * and FALSE at once when no ad is ready, so the exit or action goes on either way.
 */
public final class Router {
    public static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    /**
     * The callback of an action ad that has not reported yet; AdResultConsumer clears it.
     */
    public static Consumer<Boolean> pendingAd;

    private Router() {
    }

    /**
     * Called once the main screen is up, so the first exit or action already finds an ad loaded.
     */
    public static void init(Context context) {
        preload(context);
    }

    public static void preload(Context context) {
        // The application context is handed to the cache, so no activity reference goes along with
        // the preload.
        InterstitialCache.preload(context.getApplicationContext(), AD_UNIT_ID);
    }

    public static void preloadAd(Context context) {
        preload(context);
    }

    public static void handleResume(Context context) {
        preload(context);
    }

    /**
     * The exit ad. The next one is loaded right after, so a later exit can show it.
     */
    public static void showAd(Activity activity, Consumer<Boolean> callback) {
        InterstitialCache.show(true, activity, AD_UNIT_ID, callback);
        preload(activity);
    }

    public static void navigate(Activity activity, Consumer<Boolean> callback) {
        showAd(activity, callback);
    }

    public static void handleBackPressed(Activity activity, Consumer<Boolean> callback) {
        showAd(activity, callback);
    }

    public static void handleBack(Activity activity, Runnable then) {
        // The shown flag is ignored: then always runs, after the ad closes or at once.
        showAd(activity, shown -> then.run());
    }

    /**
     * The ad before an action; the action runs when the ad closes, or at once without an ad.
     * Nothing runs without an activity (a fragment already detached).
     */
    public static void launch(Activity activity, Consumer<Boolean> callback) {
        // Checked before pendingAd is set, so a null activity leaves any earlier pending callback
        // in place.
        if (activity == null) {
            return;
        }
        // Only one pending callback is kept; a second launch before the first reports replaces it.
        pendingAd = callback;
        InterstitialCache.show(true, activity, AD_UNIT_ID, new AdResultConsumer(callback, 3));
        preload(activity);
    }
}
