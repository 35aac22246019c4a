/*
 * Assembles the objects for one consent form: a web view provider, the form parameters, a form
 * client and a bridge. It reuses the application, client, worker, request builder and storage from
 * a ConsentComponent. The form provider is created empty and passed into the client, and only
 * afterwards is it given its delegate, which needs the bridge built from that client. zza returns
 * what the form provider yields, cast to zzbb.
 */
package app.consent;

import com.google.android.gms.internal.consent_sdk.zzaw;
import com.google.android.gms.internal.consent_sdk.zzbb;
import com.google.android.gms.internal.consent_sdk.zzbc;
import com.google.android.gms.internal.consent_sdk.zzbp;
import com.google.android.gms.internal.consent_sdk.zzbv;
import com.google.android.gms.internal.consent_sdk.zzbx;
import com.google.android.gms.internal.consent_sdk.zzcb;
import com.google.android.gms.internal.consent_sdk.zzdl;
import com.google.android.gms.internal.consent_sdk.zzdm;
import com.google.android.gms.internal.consent_sdk.zzdn;
import com.google.android.gms.internal.consent_sdk.zzdo;
import com.google.android.gms.internal.consent_sdk.zzdq;

public final class ConsentFormInitializer implements zzaw {

    public final zzdq webViewProvider;

    public final zzdn formConfig;

    public final zzdl formProvider;

    public final zzcb formClient;

    public final zzbv formBridge;

    public ConsentFormInitializer(ConsentComponent consentComponent, zzbp formParams) {
        this.webViewProvider = zzdm.zzb(new zzbx(consentComponent.application));
        this.formConfig = zzdo.zzb(formParams);
        this.formProvider = new zzdl();
        this.formClient = new zzcb(consentComponent.application, this.webViewProvider, ProviderHolder.instance, ResourceHolder.instance,
                consentComponent.worker, consentComponent.requestBuilder, this.formProvider, consentComponent.storage);
        this.formBridge = new zzbv(this.webViewProvider, ProviderHolder.instance, this.formClient);
        // The delegate is bound after construction because the form depends on it.
        zzdl.zzb(this.formProvider, zzdm.zzb(new zzbc(
                consentComponent.application, consentComponent.client, this.webViewProvider, consentComponent.storage, this.formConfig, this.formBridge)));
    }

    @Override
    public final zzbb zza() {
        // Reads through formProvider, whose delegate the constructor has bound, and casts the
        // result to zzbb.
        return (zzbb) this.formProvider.zza();
    }
}
