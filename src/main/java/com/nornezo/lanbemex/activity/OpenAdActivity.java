/*
 * Hosts an AdMob app-open ad kept in static AdmobOpenAdHelper state. onCreate shows the ad only
 * when none is showing, one is loaded and fresh, and the helper allows showing. If the helper
 * refuses, the activity just closes. If the ad is missing, stale or already showing, it closes and
 * starts a new load.
 */
package com.nornezo.lanbemex.activity;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.ad.AdmobOpenAdHelper;
import com.nornezo.lanbemex.ad.OpenAdDismissCallback;

public final class OpenAdActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.au);

        // Orientation is locked to portrait on every API level except 26.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        if (!AdmobOpenAdHelper.isShowingAd && AdmobOpenAdHelper.isAdAvailable() && AdmobOpenAdHelper.isAdFresh()) {
            if (AdmobOpenAdHelper.canShowAd()) {
                OpenAdDismissCallback callback = new OpenAdDismissCallback(this);
                AdmobOpenAdHelper.appOpenAd.setFullScreenContentCallback(callback);
                // The ad is shown on the helper's currentActivity, not on this one.
                // OpenAdDismissCallback keeps this activity so it can act on dismissal.
                AdmobOpenAdHelper.appOpenAd.show(AdmobOpenAdHelper.currentActivity);
            } else {
                finish();
            }
        } else {
            finish();
            AdmobOpenAdHelper.loadAd();
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }
}
