/*
 * Shows the password dialog for MyFilesFragment, with the same OK and Cancel labels as the welcome
 * screen's prompt. The result goes to a PasswordInputListener built from the fragment and both
 * lists. Every tag b reaches the default branch.
 */
package androidx.camera.core.processing;

import androidx.fragment.app.FragmentActivity;

import com.nornezo.lanbemex.R;

import app.dialog2.DialogHelper;

import java.util.ArrayList;

import app.lanbemex.home.MyFilesFragment;
import app.lanbemex.home.PasswordInputListener;

import kotlin.jvm.internal.Intrinsics;

/**
 * Runnable for MyFilesFragment's password prompt; S1, T1 and U1 are the fragment and the two path lists.
 */
public final class u_2 implements Runnable {
    public final int b;
    public final Object S1;
    public final Object T1;
    public final Object U1;

    public u_2(Object obj, Object obj2, Object obj3, int i10) {
        this.b = i10;
        this.S1 = obj;
        this.T1 = obj2;
        this.U1 = obj3;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.b) {
            default:
                MyFilesFragment myFilesFragment = (MyFilesFragment) this.S1;
                ArrayList paths = (ArrayList) this.T1;
                ArrayList extraPaths = (ArrayList) this.U1;
                // requireActivity throws IllegalStateException when the fragment is not attached,
                // so run must execute only while it is. The dialog is hosted by that activity.
                FragmentActivity requireActivity = myFilesFragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                String string = myFilesFragment.requireActivity().getString(R.string.h3);
                Intrinsics.checkNotNullExpressionValue(string, "requireActivity().getStr\u2026tring.input_pdf_password)");
                String string2 = myFilesFragment.getString(android.R.string.ok);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(android.R.string.ok)");
                String string3 = myFilesFragment.getString(android.R.string.cancel);
                Intrinsics.checkNotNullExpressionValue(string3, "getString(android.R.string.cancel)");
                // The listener gets the fragment rather than the activity, so the password result
                // goes back to this fragment.
                DialogHelper.showPasswordDialog(requireActivity, string, string2, string3, new PasswordInputListener(myFilesFragment, paths, extraPaths));
                return;
        }
    }
}
