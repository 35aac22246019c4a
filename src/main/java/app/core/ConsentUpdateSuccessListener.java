/*
 * Reacts to a successful consent-info update by loading the UMP consent form and reports the
 * result through the emitter: a loaded form as AdRequestSpec(option), a load error as kind 2.
 * ConsentFlowSubscriber reads these values, and neither path completes the stream.
 */
package app.core;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.android.ump.FormError;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import io.reactivex.ObservableEmitter;

public final class ConsentUpdateSuccessListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final Activity activity;
    public final ObservableEmitter callback;


    public ConsentUpdateSuccessListener(Activity activity, ObservableEmitter emitter) {
        this.activity = activity;
        this.callback = emitter;
    }

    // Loads the consent form and passes the outcome on to the callback.
    @Override
    public final void onConsentInfoUpdateSuccess() {
        // Both listeners capture callback, so whichever one the library calls writes to the same
        // emitter the update was started with.
        Activity act = activity;
        UserMessagingPlatform.OnConsentFormLoadSuccessListener onConsentFormLoadSuccessListener = new UserMessagingPlatform.OnConsentFormLoadSuccessListener() {
            @Override
            public void onConsentFormLoadSuccess(@NonNull ConsentForm option) {
                callback.onNext(new AdsBootstrap.AdRequestSpec(option));
            }
        };
        UserMessagingPlatform.OnConsentFormLoadFailureListener onConsentFormLoadFailureListener = new UserMessagingPlatform.OnConsentFormLoadFailureListener() {
            @Override
            public void onConsentFormLoadFailure(@NonNull FormError formError) {
                callback.onNext(new AdsBootstrap.AdRequestSpec(2, formError));
            }
        };
        UserMessagingPlatform.loadConsentForm(act, onConsentFormLoadSuccessListener, onConsentFormLoadFailureListener);
    }
}
