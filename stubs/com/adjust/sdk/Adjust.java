// Stand-in for the Adjust SDK's Adjust entry point: attribution tracking is not rebuilt, nothing is sent.
package com.adjust.sdk;

import android.util.Log;

public final class Adjust {
    private Adjust() {
    }

    /**
     * Only logs; the real Adjust.onCreate starts the SDK and tracks sessions.
     */
    public static void onCreate(AdjustConfig config) {
        if (config.logLevel != LogLevel.SUPRESS) {
            Log.d("Adjust", "started for environment " + config.environment + " (tracking is off in this build)");
        }
    }
}
