/*
 * Holds an application context and a provider of the Firebase analytics connector, plus a map that
 * starts empty and is guarded by this object's lock. The constructor only stores the two
 * dependencies.
 */
package analytics;

import android.content.Context;

import androidx.annotation.GuardedBy;
import androidx.annotation.VisibleForTesting;

import com.google.firebase.analytics.connector.AnalyticsConnector;

import inject.ComponentProvider;

import java.util.HashMap;

public final class AnalyticsInstances {

    /**
     * Callers must synchronize on this object before reading or writing the map.
     */
    @GuardedBy("this")
    public final HashMap instances = new HashMap<>();
    public final Context context;
    public final ComponentProvider<AnalyticsConnector> analyticsProvider;

    @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
    public AnalyticsInstances(Context context, ComponentProvider<AnalyticsConnector> analyticsProvider) {
        this.context = context;
        this.analyticsProvider = analyticsProvider;
    }

}
