/*
 * Carries the chosen file paths and names into a password dialog. On confirmation it passes them,
 * with the entered password, to the activity's saveFilesAndOpenMain.
 */
package app.listener;

import app.dialog2.DialogHelper;

import com.nornezo.lanbemex.activity.WelcomeActivity;

import java.util.ArrayList;

import com.afollestad.materialdialogs.MaterialDialog;
import kotlin.jvm.internal.Intrinsics;

public final class WelcomePasswordCallback implements DialogHelper.InputCallback {
    public final WelcomeActivity activity;
    public final ArrayList<String> names;
    public final ArrayList<String> paths;

    /**
     * Takes paths before names, the order saveFilesAndOpenMain expects; the lists are kept by
     * reference, so later edits by the caller are seen on confirm.
     */
    public WelcomePasswordCallback(WelcomeActivity welcomeActivity, ArrayList<String> pathList, ArrayList<String> nameList) {
        this.activity = welcomeActivity;
        this.paths = pathList;
        this.names = nameList;
    }

    @Override
    public final void onConfirm(MaterialDialog dialog, String password) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        Intrinsics.checkNotNullParameter(password, "password");
        this.activity.saveFilesAndOpenMain(this.paths, this.names, password);
    }

    @Override
    public final void onCancel(MaterialDialog dialog) {
        // Cancelling saves nothing and leaves the activity as it is.
        Intrinsics.checkNotNullParameter(dialog, "dialog");
    }
}
