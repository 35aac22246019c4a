/*
 * Wraps one read from a FirebaseAnalytics instance in a raw Callable so it can run later or on
 * another thread. call passes the instance to the static FirebaseAnalytics.zza and returns zzc of
 * that result.
 */
package app.analytics2;

import androidx.annotation.Nullable;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.concurrent.Callable;

public final class AppInstanceIdCallable implements Callable {
    public final FirebaseAnalytics analytics;

    public AppInstanceIdCallable(FirebaseAnalytics firebaseAnalytics) {
        this.analytics = firebaseAnalytics;
    }

    @Override // java.util.concurrent.Callable
    @Nullable
    public final Object call() {
        return FirebaseAnalytics.zza(this.analytics).zzc();
    }
}
