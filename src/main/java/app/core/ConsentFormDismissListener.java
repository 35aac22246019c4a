package app.core;

import androidx.annotation.Nullable;

import com.nornezo.lib.util.MiscUtil;

import consent.AdFallback;
import consent.AdOption;

public final class ConsentFormDismissListener implements AdOption.DismissListener {
    public final ConsentFlowSubscriber flow;

    public ConsentFormDismissListener(ConsentFlowSubscriber flowConfig) {
        this.flow = flowConfig;
    }

    @Override
    public final void onConsentFormDismissed(@Nullable AdFallback formError) {
        String msg = formError != null ? formError.message : "";
        // Action 11 logs a dismissal, and a null error is logged as an empty message. Ads setup
        // follows whether or not the form failed.
        MiscUtil.logEvent("gdpr", "action", 11, "msg", msg, "value", flow.startTime);

        ConsentFlowSubscriber subscriber = flow;
        AdsBootstrap.initAdsIfAllowed(subscriber.activity, subscriber.consentInfo, subscriber.settings);
    }
}
