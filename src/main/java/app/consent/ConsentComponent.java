/*
 * Builds the consent object graph from an Application and returns its results through the two
 * overridden getters. The constructor order matters because each field is built from fields
 * assigned above it. Storage and the wrapped application come first, the worker and request
 * builder come before the request sender, and the requester comes before the consent information
 * that takes it. The static instances in ClientHolder, ResourceHolder and ProviderHolder are
 * reused, not created again for each component.
 */
package app.consent;

import android.app.Application;

import com.google.android.gms.internal.consent_sdk.zza;
import com.google.android.gms.internal.consent_sdk.zzaa;
import com.google.android.gms.internal.consent_sdk.zzao;
import com.google.android.gms.internal.consent_sdk.zzaq;
import com.google.android.gms.internal.consent_sdk.zzas;
import com.google.android.gms.internal.consent_sdk.zzau;
import com.google.android.gms.internal.consent_sdk.zzbn;
import com.google.android.gms.internal.consent_sdk.zzbo;
import com.google.android.gms.internal.consent_sdk.zzdm;
import com.google.android.gms.internal.consent_sdk.zzdn;
import com.google.android.gms.internal.consent_sdk.zzdo;
import com.google.android.gms.internal.consent_sdk.zzdq;
import com.google.android.gms.internal.consent_sdk.zzf;
import com.google.android.gms.internal.consent_sdk.zzj;
import com.google.android.gms.internal.consent_sdk.zzk;
import com.google.android.gms.internal.consent_sdk.zzo;
import com.google.android.gms.internal.consent_sdk.zzv;

import common.SwitchingProvider;

public final class ConsentComponent extends zza {

    public final ConsentComponent self = this;

    public final zzdn application;

    public final zzdq storage;

    public final zzdq client;

    public final SwitchingProvider componentProvider;

    public final zzdq formLoader;

    public final zzo infoUpdater;

    public final zzdq worker;

    public final zzao requestBuilder;

    public final zzaa requestSender;

    public final zzv consentRequester;

    public final zzdq consentInformation;

    public ConsentComponent(Application application) {
        this.application = zzdo.zzb(application);
        this.storage = zzdm.zzb(new zzaq(this.application));
        this.client = zzdm.zzb(ClientHolder.instance);
        // The provider is handed this component while it is still partly built, so the fields
        // assigned below are not yet set when the provider is created.
        this.componentProvider = new SwitchingProvider(this, 3);
        zzau resources = ResourceHolder.instance;
        this.formLoader = zzdm.zzb(new zzbo(this.componentProvider, resources));
        this.infoUpdater = new zzo(this.application, this.storage);
        this.worker = zzdm.zzb(new zzf(resources));
        this.requestBuilder = new zzao(this.application, this.storage, resources);
        this.requestSender = new zzaa(this.worker, this.requestBuilder, this.storage);
        zzas provider = ProviderHolder.instance;
        this.consentRequester = new zzv(this.application, this.client, provider, resources, this.storage,
                this.formLoader, this.infoUpdater, this.requestSender, this.worker);
        this.consentInformation = zzdm.zzb(new zzk(this.storage, this.consentRequester, this.formLoader));
    }

    @Override
    public final zzbn zzc() {
        // Casts whatever the form loader field supplies to zzbn, so a value of any other type
        // throws ClassCastException here.
        return (zzbn) this.formLoader.zza();
    }

    @Override
    public final zzj zzb() {
        return (zzj) this.consentInformation.zza();
    }
}
