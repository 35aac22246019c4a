package app.core;

import androidx.annotation.NonNull;

import com.google.android.ump.FormError;
import com.google.android.ump.ConsentInformation;
import state.MutableValue;

public final class ConsentUpdateFailureListener implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final MutableValue callback;

    public ConsentUpdateFailureListener(MutableValue mutableValue) {
        this.callback = mutableValue;
    }

    @Override
    public final void onConsentInfoUpdateFailure(@NonNull FormError formError) {
        // Kind 3 marks a consent info update failure. ConsentFlowSubscriber logs it and still
        // calls initAdsIfAllowed.
        callback.set(new AdsBootstrap.AdRequestSpec(3, formError));
    }
}
