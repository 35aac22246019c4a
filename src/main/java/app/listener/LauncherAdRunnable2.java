/*
 * Each run is one poll step on the launcher's handler. It decrements remainingChecks. While checks
 * remain and no ad is ready, it either reschedules itself after checkInterval or, if loading
 * failed, proceeds at once. Once the checks run out or an ad is ready, it shows the ad if none is
 * showing and the cooldown has passed. Otherwise it requests a new ad and runs the follow-up
 * action directly.
 */
package app.listener;

import android.os.SystemClock;

import com.nornezo.lanbemex.activity.LauncherActivity;
import com.nornezo.lanbemex.ad.AdmobOpenAdHelper;
import com.nornezo.lanbemex.ad.RunnableDismissCallback;

// Polls until the app-open ad is ready, then shows it or moves on
public final class LauncherAdRunnable2 implements Runnable {
    public final LauncherActivity launcherActivity;

    public LauncherAdRunnable2(LauncherActivity activity) {
        this.launcherActivity = activity;
    }

    @Override
    public void run() {
        // just check if activity is finishing
        if (launcherActivity.isFinishing()) {
            return;
        }
        // Starting from 3, the count reaches 2, 1 and 0 on three polls that may reschedule, and -1
        // on the fourth, which falls through to the show-or-proceed branch.
        launcherActivity.remainingChecks--;
        // still loading
        if (launcherActivity.remainingChecks >= 0 && !AdmobOpenAdHelper.isAdAvailable()) {
            if (AdmobOpenAdHelper.loadFailed) {
                LauncherActivity.proceed(launcherActivity);
            } else {
                // check again
                launcherActivity.handler.postDelayed(this, launcherActivity.checkInterval);
            }
        } else {
            if (launcherActivity.isFinishing()) {
                return;
            }
            if (AdmobOpenAdHelper.isAdAvailable()) {
                // The same action is used in two ways: wrapped as the ad's dismiss callback, or
                // run directly when the ad cannot be shown.
                final androidx.room.ActionRunnable action = new androidx.room.ActionRunnable(this, 1);
                if (!AdmobOpenAdHelper.isShowingAd) {
                    long now = SystemClock.elapsedRealtime();
                    long blockedUntil = AdmobOpenAdHelper.cooldownEnd;
                    // the ad may only be shown once the blocking time has passed
                    if ((blockedUntil < 0L || blockedUntil < now) && AdmobOpenAdHelper.isAdAvailable()) {
                        RunnableDismissCallback callback = new RunnableDismissCallback(action);
                        AdmobOpenAdHelper.appOpenAd.setFullScreenContentCallback(callback);
                        AdmobOpenAdHelper.appOpenAd.show(AdmobOpenAdHelper.currentActivity);
                        // Returning here leaves the rest of the launch to the callback that wraps
                        // action.
                        return;
                    }
                }
                // When an ad is already showing or still cooling down, a fresh load is started and
                // the launch continues without waiting for it.
                AdmobOpenAdHelper.loadAd();
                action.run();
            } else {
                LauncherActivity.proceed(launcherActivity);
            }
        }
    }
}
