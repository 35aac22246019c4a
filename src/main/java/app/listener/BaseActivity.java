/*
 * Base for the app's screens: onCreate is final and passes the saved-state bundle to setupView
 * after the parent setup, and onDestroy dismisses any progress HUD still held.
 */
package app.listener;

import android.os.Bundle;

import androidx.appcompat.app.a_2;
import androidx.appcompat.app.b_2;
import androidx.camera.core.l0_2;

import com.kaopiz.kprogresshud.KProgressHUD;

import lifecycle2.RxActivity;

public abstract class BaseActivity extends RxActivity {
    public KProgressHUD progressHud = null;

    public abstract void setupView(Bundle bundle);

    /**
     * The three helpers post their work with runOnUiThread, so they can be called from background
     * threads.
     */
    public final void dismissProgress() {
        runOnUiThread(new b_2(this, 6));
    }

    public final void showProgress() {
        runOnUiThread(new a_2(this, 7));
    }

    public final void showMessage(String message) {
        runOnUiThread(new l0_2(this, message, 2));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setupView(bundle);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Subclasses that override onDestroy must call super, or this cleanup is skipped.
        KProgressHUD hud = this.progressHud;
        if (hud != null) {
            hud.dismiss();
            this.progressHud = null;
        }
    }
}
