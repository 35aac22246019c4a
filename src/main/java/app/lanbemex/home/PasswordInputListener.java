/*
 * Dialog callback that carries two string lists and the confirmed password to
 * MyFilesFragment.addFilesToFolder; cancelling only checks the dialog for null.
 */
package app.lanbemex.home;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;

import app.dialog2.DialogHelper;

public final class PasswordInputListener
implements DialogHelper.InputCallback {
    public final MyFilesFragment fragment;
    public final ArrayList<String> firstList;
    public final ArrayList<String> secondList;

    public PasswordInputListener(MyFilesFragment myFilesFragment, ArrayList<String> firstList, ArrayList<String> secondList) {
        this.fragment = myFilesFragment;
        this.firstList = firstList;
        this.secondList = secondList;
    }

    @Override
    public final void onCancel(MaterialDialog dialog) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, "dialog");
    }

    @Override
    public final void onConfirm(MaterialDialog dialog, String password) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, "dialog");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(password, "password");
        // The lists are the same references given to the constructor, so changes made to them
        // before the user confirms reach addFilesToFolder. They are passed in constructor order,
        // first then second.
        this.fragment.addFilesToFolder(this.firstList, this.secondList, password);
    }
}
