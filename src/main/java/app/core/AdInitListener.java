/*
 * Completion callback for MobileAds initialization: it marks MainThreadQueue ready, runs every
 * queued task in list order, empties the queue and then starts AdmobOpenAdHelper with the stored
 * Application.
 */
package app.core;

import android.app.Application;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.nornezo.lanbemex.ad.AdmobOpenAdHelper;
import com.nornezo.lanbemex.ad.MainThreadQueue;

import java.util.ArrayList;

public final class AdInitListener implements OnInitializationCompleteListener {
    public final Application app;

    public AdInitListener(Application app) {
        this.app = app;
    }

    @Override
    public void onInitializationComplete(InitializationStatus it) {
        // Set before draining, so the flag is already true while the queued tasks run.
        MainThreadQueue.ready = true;
        for (Runnable r : (ArrayList<Runnable>) MainThreadQueue.pendingTasks) r.run();
        MainThreadQueue.pendingTasks.clear();
        AdmobOpenAdHelper.init(app);
    }
}
