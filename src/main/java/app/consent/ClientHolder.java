/*
 * Holds one zzad instance, created when the class loads and shared by every user.
 */
package app.consent;

import com.google.android.gms.internal.consent_sdk.zzad;

public final class ClientHolder {
    public static final zzad instance = new zzad();
}
