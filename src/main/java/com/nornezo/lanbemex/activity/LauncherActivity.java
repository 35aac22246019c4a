/*
 * Runs the launch steps in order: the consent update, then waitForAd exactly once through
 * OnceFlag, then one ad wait, then proceed. The consent request is wrapped in an Observable whose
 * success and failure listeners share the emitter, so ConsentFlowSubscriber hears either outcome.
 * Every delayed step runs on handler, which onDestroy clears.
 */
package com.nornezo.lanbemex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.ad.InterstitialCache;
import com.nornezo.lanbemex.layer.data.KV;

import app.core.AdsBootstrap;
import app.core.ConsentFlowSubscriber;
import app.core.ConsentUpdateFailureListener;
import app.core.ConsentUpdateSuccessListener;
import app.listener.LauncherAdRunnable;
import app.listener.LauncherAdRunnable2;
import flags.OnceFlag;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

/**
 * The app's entry. Asks for ad consent, starts the ads SDK, then waits a short while for a launch
 * ad: an interstitial on the first run, which then goes on to UserGuideActivity, an app-open ad on
 * later runs, which then go on to MainActivity.
 */
public final class LauncherActivity extends AppCompatActivity {

    public final Handler handler = new Handler(Looper.getMainLooper());

    /** Interstitial wait: polls while the ad is loading, at most this many times. */
    public int adRetries = 3;
    /**
     * Milliseconds between interstitial polls: 3 polls 1000 ms apart.
     */
    public int adRetryDelay = 1000;

    /** App-open wait: checks for a loaded ad at most this many times. */
    public int remainingChecks = 8;
    /**
     * Milliseconds between app-open checks: 8 checks 500 ms apart come to 4000 ms.
     */
    public long checkInterval = 500L;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.launcher);
        long startTime = System.currentTimeMillis();
        ConsentInformation consentInfo = UserMessagingPlatform.getConsentInformation(this);
        ConsentRequestParameters params = new ConsentRequestParameters.Builder().build();
        // Whatever the consent outcome, initAdsIfAllowed runs the wait once.
        OnceFlag afterConsent = new OnceFlag(this::waitForAd);
        Observable.create((ObservableOnSubscribe<AdsBootstrap.AdRequestSpec>) emitter ->
                        consentInfo.requestConsentInfoUpdate(this, params,
                                new ConsentUpdateSuccessListener(this, emitter),
                                new ConsentUpdateFailureListener(emitter)))
                .subscribe(new ConsentFlowSubscriber(startTime, this, consentInfo, afterConsent));
    }

    public final void waitForAd() {
        // A launcher that is already finishing starts no ad wait.
        if (isFinishing()) {
            return;
        }
        // is_first_enter defaults to true, so a device with no stored value takes the interstitial
        // path.
        if (KV.getBoolean("is_first_enter", true)) {
            // The preload starts now, so the ad has adRetryDelay ms to load before the first poll.
            InterstitialCache.preload(this, "ca-app-pub-0000000000000000/0000000000");
            handler.postDelayed(new LauncherAdRunnable(this), adRetryDelay);
        } else {
            // AdmobOpenAdHelper.init, run when the ads SDK is ready, loads the app-open ad.
            handler.post(new LauncherAdRunnable2(this));
        }
    }

    /**
     * Leaves for the next screen: the guide until the main screen has been reached once.
     */
    public static void proceed(LauncherActivity launcher) {
        // finish below makes isFinishing true, so a repeated call starts no second screen.
        if (launcher.isFinishing()) {
            return;
        }
        // The flag is read again at leave time, so the choice matches what is stored then.
        Class<?> next = KV.getBoolean("is_first_enter", true) ? UserGuideActivity.class : MainActivity.class;
        launcher.startActivity(new Intent(launcher, next));
        launcher.finish();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Drops all pending polls so none runs against a destroyed activity.
        handler.removeCallbacksAndMessages(null);
    }
}
