/*
 * Consumes the consent outcomes emitted by the UMP listeners and decides whether to show the
 * consent form or go straight to ad setup. Each handled branch logs a "gdpr" event with startTime
 * as its value. The form-shown branch leaves ad setup to ConsentFormDismissListener, while the
 * error branches call AdsBootstrap.initAdsIfAllowed at once with the stored activity, consent info
 * and OnceFlag.
 */
package app.core;

import android.app.Activity;

import com.nornezo.lib.util.MiscUtil;

import com.google.android.ump.FormError;
import com.google.android.ump.ConsentInformation;
import flags.OnceFlag;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class ConsentFlowSubscriber implements Observer {
    public final long startTime;
    public final Activity activity;
    public final ConsentInformation consentInfo;
    public final OnceFlag settings;


    public ConsentFlowSubscriber(long startTime, Activity activity, ConsentInformation consentInfo, OnceFlag settings) {
        this.startTime = startTime;
        this.activity = activity;
        this.consentInfo = consentInfo;
        this.settings = settings;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Object t) {
        AdsBootstrap.AdRequestSpec result = (AdsBootstrap.AdRequestSpec) t;
        int code = result.kind;
        // Kind 2 comes from a failed form load in ConsentUpdateSuccessListener and kind 3 from
        // ConsentUpdateFailureListener; any kind other than 1, 2 or 3 returns without logging or
        // starting ads.
        if (code != 1) {
            if (code == 2 || code == 3) {
                FormError error = result.fallback;
                MiscUtil.logEvent("gdpr", "action", code, "msg", error != null ? error.getMessage() : "", "value", startTime);

                ConsentFlowSubscriber subscriber = this;
                AdsBootstrap.initAdsIfAllowed(subscriber.activity, subscriber.consentInfo, subscriber.settings);
            }
            return;
        }
        MiscUtil.logEvent("gdpr", "action", code, "value", startTime);
        // A finishing activity or a missing form ends the flow here, after logging but without
        // calling initAdsIfAllowed.
        if (activity.isFinishing() || result.option == null) {
            return;
        }

        ConsentFlowSubscriber subscriber = this;
        result.option.show(activity, new ConsentFormDismissListener(subscriber));
    }

    @Override
    public void onError(Throwable t) {
        MiscUtil.logEvent("gdpr", "action", 10, "msg", t.getMessage(), "value", startTime);

        ConsentFlowSubscriber subscriber = this;
        AdsBootstrap.initAdsIfAllowed(subscriber.activity, subscriber.consentInfo, subscriber.settings);
    }

    @Override
    public void onComplete() { }
}
