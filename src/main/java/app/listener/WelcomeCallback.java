/*
 * Handles the permission result for the welcome screen. When permission is granted, it preloads an
 * interstitial and starts taking a photo, handing the result to ResultConsumer type 0, which shows
 * that interstitial. When permission is denied, it shows an error toast.
 */
package app.listener;

import android.content.Context;

import com.blankj.utilcode.util.PermissionUtils;
import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.ad.InterstitialCache;
import com.nornezo.lanbemex.activity.WelcomeActivity;

import toast.ToastUtil;

public final class WelcomeCallback implements PermissionUtils.SimpleCallback {
    public final WelcomeActivity activity;
    @Override
    public void onGranted() {
        Context applicationContext = activity.getApplicationContext();
        InterstitialCache.preload(applicationContext, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

        // -1: the new PDF goes to the top level of the library.
        activity.pdfCreateHelper.takePhoto(-1, new ResultConsumer(activity, 0));
    }

    @Override
    public void onDenied() {
        ToastUtil.makeError(activity.getApplicationContext(), R.string.mf).show();
    }

    public WelcomeCallback(WelcomeActivity activity) {
        this.activity = activity;
    }

}
