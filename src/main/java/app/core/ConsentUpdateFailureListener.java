/*
 * Turns a failed consent-info update into an AdRequestSpec of kind 3 on the emitter, which
 * ConsentFlowSubscriber logs before starting ad setup; the emitter is not completed here.
 */
package app.core;

import androidx.annotation.NonNull;

import com.google.android.ump.FormError;
import com.google.android.ump.ConsentInformation;
import io.reactivex.ObservableEmitter;

public final class ConsentUpdateFailureListener implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final ObservableEmitter callback;

    public ConsentUpdateFailureListener(ObservableEmitter emitter) {
        this.callback = emitter;
    }

    @Override
    public final void onConsentInfoUpdateFailure(@NonNull FormError formError) {
        callback.onNext(new AdsBootstrap.AdRequestSpec(3, formError));
    }
}
