/*
 * Runnable that opens the app's store page from the given Activity when a rating dialog's OK is
 * pressed; kind only selects the single branch.
 */
package androidx.core.app;

import android.app.Activity;

import com.nornezo.lib.util.MiscUtil;

/**
 * Runnable whose action is picked by kind; target must be the type that kind's branch casts to.
 */
public final class a_2 implements Runnable {
    public final int kind;
    public final Object target;

    public a_2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default:
                // A five-star rating: OK opens the store page to rate there.
                MiscUtil.gotoGooglePlay((Activity) this.target);
        }
    }
}
