// Stand-in for Google UMP's UserMessagingPlatform: no consent service is contacted; consent is not required, so ads may be requested and no form is shown.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform {
    private static final ConsentInformation NOT_REQUIRED = new ConsentInformation() {
        private volatile boolean updated;

        @Override
        public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                             OnConsentInfoUpdateSuccessListener onSuccess,
                                             OnConsentInfoUpdateFailureListener onFailure) {
            // The activity and params are ignored and onFailure is never called, whereas UMP
            // contacts its server and reports network or configuration errors through onFailure.
            onMainLooper(() -> {
                updated = true;
                onSuccess.onConsentInfoUpdateSuccess();
            });
        }

        @Override
        public int getConsentStatus() {
            return updated ? ConsentStatus.NOT_REQUIRED : ConsentStatus.UNKNOWN;
        }

        @Override
        public boolean canRequestAds() {
            // True even before any update, while UMP answers false as long as the consent status
            // is UNKNOWN.
            return true;
        }
    };

    private UserMessagingPlatform() {
    }

    /** Callbacks arrive later on the main thread, as the real SDK delivers them. */
    private static void onMainLooper(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return NOT_REQUIRED;
    }

    /** There is never a form to load, so this fails as the real call does when no form is available. */
    public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener onSuccess,
                                       OnConsentFormLoadFailureListener onFailure) {
        FormError error = new FormError(FormError.ErrorCode.INVALID_OPERATION, "No available form can be built: consent is not required.");
        onMainLooper(() -> onFailure.onConsentFormLoadFailure(error));
    }

    /** Consent is not required, so the form is not shown and the listener hears no error. */
    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        onMainLooper(() -> listener.onConsentFormDismissed(null));
    }

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm consentForm);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError formError);
    }
}
