// Stand-in for Firebase Analytics' FirebaseAnalytics: events go to android.util.Log only, nothing is sent.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    private static final String TAG = "FirebaseAnalytics";
    private static volatile FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            synchronized (FirebaseAnalytics.class) {
                if (instance == null) {
                    instance = new FirebaseAnalytics();
                }
            }
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        // Names and params are not checked here, so every event is logged, while Firebase drops
        // events with reserved or over-long names and limits their parameters.
        Log.d(TAG, "event " + name + " " + params);
    }
}
