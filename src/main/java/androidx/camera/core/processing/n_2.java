/*
 * Shows a password dialog on WelcomeActivity, using the prompt from R.string.h3 and the platform
 * OK and Cancel labels. The dialog's result goes to a WelcomePasswordCallback that holds the
 * activity and both path lists. Every tag b reaches the same default branch.
 */
package androidx.camera.core.processing;

import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.activity.WelcomeActivity;

import app.dialog2.DialogHelper;

import java.util.ArrayList;

import app.listener.WelcomePasswordCallback;

import kotlin.jvm.internal.Intrinsics;

public final class n_2 implements Runnable {
    public final int b;
    public final Object S1;
    public final Object T1;
    public final Object U1;

    public n_2(Object obj, Object obj2, Object obj3, int i10) {
        this.b = i10;
        this.S1 = obj;
        this.T1 = obj2;
        this.U1 = obj3;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.b) {
            default:
                WelcomeActivity welcomeActivity = (WelcomeActivity) this.S1;
                ArrayList paths = (ArrayList) this.T1;
                ArrayList extraPaths = (ArrayList) this.U1;
                int i10 = WelcomeActivity.ZERO_VALUE;
                // Each label is checked for null before the dialog is built, so a null string
                // throws before anything is shown.
                String string = welcomeActivity.getString(R.string.h3);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.input_pdf_password)");
                String string2 = welcomeActivity.getString(android.R.string.ok);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(android.R.string.ok)");
                String string3 = welcomeActivity.getString(android.R.string.cancel);
                Intrinsics.checkNotNullExpressionValue(string3, "getString(android.R.string.cancel)");
                DialogHelper.showPasswordDialog(welcomeActivity, string, string2, string3, new WelcomePasswordCallback(welcomeActivity, paths, extraPaths));
                return;
        }
    }
}
