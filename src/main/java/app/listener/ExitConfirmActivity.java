/*
 * Puts an interstitial ad in front of leaving the screen. Both finish and the back key go to
 * tryFinishWithAd, and the screen closes through doFinish once the ad callback returns.
 */
package app.listener;

import android.content.Context;
import android.os.SystemClock;
import android.view.KeyEvent;

import app.router.Router;

public abstract class ExitConfirmActivity extends BaseActivity {

    /**
     * Shared by every subclass. It starts at -1, so the first exit always shows an ad, since
     * elapsedRealtime is never negative.
     */
    public static long adFreeUntil = -1L;

    public final void doFinish() {
        super.finish();
    }

    public final void tryFinishWithAd() {
        if (SystemClock.elapsedRealtime() > adFreeUntil) {
            Router.showAd(this, this::onAdClosed);
        } else {
            super.finish();
        }
    }

    final void onAdClosed(Boolean it) {
        // For example, if the ad closes at 100000 ms elapsed, later exits skip the ad until 120000
        // ms.
        if (it) { // 20 秒内不再显示广告
            adFreeUntil = SystemClock.elapsedRealtime() + 20000L;
        }

        doFinish();
    }

    @Override
    public final void finish() {
        tryFinishWithAd();
    }

    public final void loadAd() {
        Context context = getApplicationContext();
        Router.preloadAd(context);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                tryFinishWithAd();
                break;

            default:
                return super.onKeyDown(keyCode, event);
        }

        return true;
    }
}
