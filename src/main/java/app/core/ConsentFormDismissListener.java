/*
 * Finishes the consent flow once the form closes: it logs action 11 with the error text, or an
 * empty string when no error came back, then starts ad setup with the subscriber's stored
 * activity, consent info and flag.
 */
package app.core;

import androidx.annotation.Nullable;

import com.nornezo.lib.util.MiscUtil;

import com.google.android.ump.FormError;
import com.google.android.ump.ConsentForm;

public final class ConsentFormDismissListener implements ConsentForm.OnConsentFormDismissedListener {
    public final ConsentFlowSubscriber flow;

    public ConsentFormDismissListener(ConsentFlowSubscriber flowConfig) {
        this.flow = flowConfig;
    }

    @Override
    public final void onConsentFormDismissed(@Nullable FormError formError) {
        String msg = formError != null ? formError.getMessage() : "";
        MiscUtil.logEvent("gdpr", "action", 11, "msg", msg, "value", flow.startTime);

        ConsentFlowSubscriber subscriber = flow;
        AdsBootstrap.initAdsIfAllowed(subscriber.activity, subscriber.consentInfo, subscriber.settings);
    }
}
