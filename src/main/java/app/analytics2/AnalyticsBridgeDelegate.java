/*
 * Adapts a zzdf object to the zzjz interface by forwarding. Every method here calls the same-named
 * method on delegate with its arguments unchanged and returns that result as is. It adds no state,
 * checks or threading of its own, so callers holding a zzjz reach the wrapped zzdf without
 * depending on its type.
 */
package app.analytics2;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.measurement.zzdf;
import com.google.android.gms.measurement.internal.zzij;
import com.google.android.gms.measurement.internal.zzik;
import com.google.android.gms.measurement.internal.zzjz;

import java.util.List;
import java.util.Map;

public final class AnalyticsBridgeDelegate implements zzjz {
    /**
     * Set once in the constructor and read by every forwarding method; being public, other code
     * can also reach the wrapped object directly.
     */
    public final zzdf delegate;

    /**
     * The source isn't checked, so a null here surfaces as a NullPointerException on the first
     * forwarding call rather than at construction.
     */
    public AnalyticsBridgeDelegate(zzdf source) {
        this.delegate = source;
    }

    @Override // com.google.android.gms.measurement.internal.zzjz
    public final void zza(zzij listener) {
        this.delegate.zza(listener);
    }

    @Override // com.google.android.gms.measurement.internal.zzjz
    public final void zzb(zzij listener) {
        this.delegate.zzb(listener);
    }

    @Override // com.google.android.gms.measurement.internal.zzjz
    @Nullable
    public final String zzf() {
        // A null from the delegate is handed back unchanged, which is why these getters carry
        // @Nullable and callers must handle it.
        return this.delegate.zzf();
    }

    @Override // com.google.android.gms.measurement.internal.zzjz
    @Nullable
    public final String zzg() {
        return this.delegate.zzg();
    }

    @Override // com.google.android.gms.measurement.internal.zzjz
    @Nullable
    public final String zzh() {
        return this.delegate.zzh();
    }

    @Override // com.google.android.gms.measurement.internal.zzjz
    @Nullable
    public final String zzi() {
        return this.delegate.zzi();
    }

    @Override // com.google.android.gms.measurement.internal.zzjz
    public final void zza(String first, @Nullable String second, @Nullable Bundle bundle) {
        // zza is overloaded many times here, and each overload binds at compile time to the
        // delegate overload with the same parameter types. Changing a parameter type here would
        // route the call to a different delegate method.
        this.delegate.zza(first, second, bundle);
    }

    @Override // com.google.android.gms.measurement.internal.zzjz
    public final int zza(String value) {
        return this.delegate.zza(value);
    }

    @Override // com.google.android.gms.measurement.internal.zzjz
    public final long zza() {
        return this.delegate.zza();
    }

    @Override // com.google.android.gms.measurement.internal.zzjz
    @Nullable
    public final Object zza(int index) {
        return this.delegate.zza(index);
    }

    @Override // com.google.android.gms.measurement.internal.zzjz
    public final List<Bundle> zza(@Nullable String first, @Nullable String second) {
        // This method makes no copy, so the caller gets whatever list object the delegate
        // returned.
        return this.delegate.zza(first, second);
    }

    @Override // com.google.android.gms.measurement.internal.zzjz
    public final Map<String, Object> zza(@Nullable String first, @Nullable String second, boolean flag) {
        return this.delegate.zza(first, second, flag);
    }

    @Override // com.google.android.gms.measurement.internal.zzjz
    public final void zzc(String value) {
        this.delegate.zzc(value);
    }

    @Override // com.google.android.gms.measurement.internal.zzjz
    public final void zzb(String first, String second, Bundle bundle) {
        this.delegate.zzb(first, second, bundle);
    }

    @Override // com.google.android.gms.measurement.internal.zzjz
    public final void zza(Bundle bundle) {
        this.delegate.zza(bundle);
    }

    @Override // com.google.android.gms.measurement.internal.zzjz
    public final void zza(zzik handler) {
        this.delegate.zza(handler);
    }

    @Override // com.google.android.gms.measurement.internal.zzjz
    public final void zzb(String value) {
        this.delegate.zzb(value);
    }

    @Override // com.google.android.gms.measurement.internal.zzjz
    public final void zza(String first, String second, Bundle bundle, long time) {
        this.delegate.zza(first, second, bundle, time);
    }
}
