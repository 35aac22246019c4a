/*
 * Shows a progress HUD labelled with a message on a BaseActivity and records it in the activity's
 * progressHud field. first is the activity and second the message; kind only picks the branch, and
 * all values share it. Because it creates a view, it must run on the UI thread.
 */
package androidx.camera.core;

import com.kaopiz.kprogresshud.KProgressHUD;

import app.listener.BaseActivity;

/**
 * Runnable whose action is picked by kind; first and second must be the types that kind's
 * branch casts to.
 */
public final class l0_2 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public l0_2(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                // Progress HUD labelled with the message; dismissProgress takes it down.
                BaseActivity activity = (BaseActivity) this.first;
                String message = (String) this.second;
                // A finishing activity gets no HUD. While progressHud is non-null, further calls
                // change nothing, even with a new message, until the field is null again.
                if (!activity.isFinishing() && activity.progressHud == null) {
                    KProgressHUD hud = new KProgressHUD(activity);
                    hud.e();
                    hud.d(message);
                    hud.b(false);
                    hud.f = 2;
                    hud.b = 0.5f;
                    hud.f();
                    // The HUD is stored only after it is set up and shown, so the next call sees
                    // it and skips.
                    activity.progressHud = hud;
                }
            }
        }
    }
}
