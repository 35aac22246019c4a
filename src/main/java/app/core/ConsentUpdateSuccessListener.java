package app.core;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.android.gms.internal.consent_sdk.zza;

import consent.AdFallback;
import consent.AdOption;
import consent.ConsentInfo;
import consent.FormLoadFailureListener;
import consent.FormLoadSuccessListener;
import state.MutableValue;

public final class ConsentUpdateSuccessListener implements ConsentInfo.UpdateSuccessListener {
    public final Activity activity;
    public final MutableValue callback;


    public ConsentUpdateSuccessListener(Activity activity, MutableValue mutableValue) {
        this.activity = activity;
        this.callback = mutableValue;
    }

    // Loads the consent form and passes the outcome on to the callback.
    @Override
    public final void onConsentInfoUpdateSuccess() {
        Activity act = activity;
        FormLoadSuccessListener onConsentFormLoadSuccessListener = new FormLoadSuccessListener() {
            @Override
            public void onConsentFormLoadSuccess(@NonNull AdOption option) {
                // The option goes to ConsentFlowSubscriber, which shows it only if the activity is
                // not finishing.
                callback.set(new AdsBootstrap.AdRequestSpec(option));
            }
        };
        FormLoadFailureListener onConsentFormLoadFailureListener = new FormLoadFailureListener() {
            @Override
            public void onConsentFormLoadFailure(@NonNull AdFallback formError) {
                // Kind 2 marks a form-load failure. ConsentFlowSubscriber logs it and then still
                // calls initAdsIfAllowed.
                callback.set(new AdsBootstrap.AdRequestSpec(2, formError));
            }
        };
        zza.zza(act).zzc().zzb(onConsentFormLoadSuccessListener, onConsentFormLoadFailureListener);
    }
}
