/*
 * Combines a success listener and a failure listener into one object that implements both
 * interfaces, and forwards each callback unchanged to the matching listener.
 */
package app.consent;

import consentapi.AdFallback;
import consentapi.AdOption;
import consentapi.ConsentFormFailureListener;
import consentapi.ConsentFormSuccessListener;

public final class ConsentFormCallbackRelay implements ConsentFormSuccessListener, ConsentFormFailureListener {

    public final ConsentFormSuccessListener successListener;

    public final ConsentFormFailureListener failureListener;

    public ConsentFormCallbackRelay(ConsentFormSuccessListener consentFormSuccessListener, ConsentFormFailureListener consentFormFailureListener) {
        this.successListener = consentFormSuccessListener;
        this.failureListener = consentFormFailureListener;
    }

    @Override
    public final void onConsentFormLoadFailure(AdFallback adFallback) {
        // Only the failure listener is called here. Neither listener is checked for null, so a
        // null listener throws NullPointerException when its callback arrives.
        this.failureListener.onConsentFormLoadFailure(adFallback);
    }

    @Override
    public final void onConsentFormLoadSuccess(AdOption adOption) {
        this.successListener.onConsentFormLoadSuccess(adOption);
    }
}
