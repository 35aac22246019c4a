/*
 * Runs the step that follows an ad display, chosen by kind, once the ad reports a Boolean result.
 * Kinds 0 to 2 ignore the value and move a screen on: the launcher opens the user guide and
 * closes, the welcome screen opens the main screen, or the PDF settings screen closes. Any other
 * kind logs "commonad_show", forwards the result to a wrapped consumer and then clears
 * Router.pendingAd.
 */
package app.listener;

import android.content.Intent;

import androidx.core.util.Consumer;

import com.nornezo.lanbemex.activity.LauncherActivity;
import com.nornezo.lanbemex.activity.UserGuideActivity;
import com.nornezo.lanbemex.activity.WelcomeActivity;
import com.nornezo.lanbemex.activity.pdf.create.CreatePdfSettingsActivity;
import com.nornezo.lib.util.MiscUtil;

import app.router.Router;

/**
 * Consumer shared by several callers; {@code kind} selects the action
 * and {@code target} holds the object it acts on.
 */
public final class AdResultConsumer implements Consumer {
    public final int kind;
    public final Object target;

    @Override
    public final void accept(Object obj) {
        switch (kind) {
            case 0:
                {
                    // LauncherAdRunnable builds kind 0 with itself as target, so the launcher is
                    // reached through that runnable's field.
                    LauncherAdRunnable launcherAdRunnable = (LauncherAdRunnable) target;
                    Boolean result = (Boolean) obj;
                    LauncherActivity launcherActivity = launcherAdRunnable.launcher;
                    launcherActivity.startActivity(new Intent(launcherActivity, UserGuideActivity.class));
                    launcherActivity.finish();
                    return;
                }
            case 1:
                {
                    WelcomeActivity activity = (WelcomeActivity) target;
                    Boolean result = (Boolean) obj;
                    activity.openMainActivity();
                    return;
                }
            case 2:
                {
                    CreatePdfSettingsActivity activity = (CreatePdfSettingsActivity) target;
                    Boolean result = (Boolean) obj;
                    activity.finish();
                    return;
                }
            default:
                {
                    Consumer consumer = (Consumer) target;
                    boolean booleanValue = (Boolean) obj;
                    MiscUtil.logEvent("commonad_show");
                    if (consumer != null) {
                        consumer.accept(booleanValue);
                    }
                    // This is cleared after the wrapped consumer runs, so that call still sees the
                    // earlier pendingAd value.
                    Router.pendingAd = null;
                    return;
                }
        }
    }

    public AdResultConsumer(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }
}
