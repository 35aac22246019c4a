package app.listener;

import android.content.Context;

import com.blankj.utilcode.util.e_2;
import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.ad.InterstitialCache;
import com.nornezo.lanbemex.activity.WelcomeActivity;

import app.toast.ToastUtil;

/**
 * a() preloads the interstitial before launching. ResultConsumer type 0 then shows it. b() only
 * shows an error toast.
 */
public final class WelcomeCallback implements e_2.e_3 {
    public final WelcomeActivity activity;
    @Override
    public void a() {
        Context applicationContext = activity.getApplicationContext();
        InterstitialCache.preload(applicationContext, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

        activity.pdfCreateHelper.launch(-1, new ResultConsumer(activity, 0));
    }

    @Override
    public void b() {
        ToastUtil.makeError(activity.getApplicationContext(), R.string.mf).show();
    }

    public WelcomeCallback(WelcomeActivity activity) {
        this.activity = activity;
    }

}
