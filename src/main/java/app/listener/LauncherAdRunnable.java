/*
 * Delays showing the launch interstitial while it is still loading, then shows it and hands the
 * result to AdResultConsumer kind 0, which opens the user guide. It reposts itself on the
 * launcher's handler and shares the launcher's adRetries counter and adRetryDelay. It stops at
 * once if the launcher is finishing.
 */
package app.listener;

import com.nornezo.lanbemex.activity.LauncherActivity;
import com.nornezo.lanbemex.ad.InterstitialCache;
import com.nornezo.lanbemex.ad.InterstitialHolder;

import java.util.LinkedHashMap;

/**
 * Waits while the launch ad is still loading (up to the launcher's retry count),
 * then shows it.
 */
public final class LauncherAdRunnable implements Runnable {
    public final LauncherActivity launcher;

    @Override
    public final void run() {
        if (this.launcher.isFinishing()) {
            return;
        }
        // The counter drops on every run, loading or not. Starting at 3, runs see 2, 1 and 0 and
        // may repost; the fourth run sees -1 and shows the ad anyway.
        if (--this.launcher.adRetries >= 0) {
            LinkedHashMap cache = InterstitialCache.cache;
            boolean loading;
            // An ad unit absent from the cache counts as not loading, so the ad is shown straight
            // away.
            if (!cache.containsKey("ca-app-pub-0000000000000000/0000000000")) {
                loading = false;
            } else {
                Object holder = cache.get("ca-app-pub-0000000000000000/0000000000");
                loading = ((InterstitialHolder) holder).isLoading;
            }
            if (loading) {
                LauncherActivity launcher = this.launcher;
                launcher.handler.postDelayed(this, (long) launcher.adRetryDelay);
                return;
            }
        }
        InterstitialCache.show(false, this.launcher, "ca-app-pub-0000000000000000/0000000000",
                new AdResultConsumer(this, 0));
    }

    public LauncherAdRunnable(LauncherActivity launcher) {
        this.launcher = launcher;
    }
}
