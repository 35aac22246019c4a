/*
 * Holds one zzas instance, created when the class loads and shared.
 */
package app.consent;

import com.google.android.gms.internal.consent_sdk.zzas;

public final class ProviderHolder {
    public static final zzas instance = new zzas();
}
