/*
 * Holds one zzau instance, created when the class loads and shared.
 */
package app.consent;

import com.google.android.gms.internal.consent_sdk.zzau;

public final class ResourceHolder {
    public static final zzau instance = new zzau();
}
