package app.core;

import androidx.annotation.NonNull;

import consent.AdFallback;
import consent.ConsentInfo;
import state.MutableValue;

public final class ConsentUpdateFailureListener implements ConsentInfo.UpdateFailureListener {
    public final MutableValue callback;

    public ConsentUpdateFailureListener(MutableValue mutableValue) {
        this.callback = mutableValue;
    }

    @Override
    public final void onConsentInfoUpdateFailure(@NonNull AdFallback formError) {
        // Kind 3 marks a consent info update failure. ConsentFlowSubscriber logs it and still
        // calls initAdsIfAllowed.
        callback.set(new AdsBootstrap.AdRequestSpec(3, formError));
    }
}
