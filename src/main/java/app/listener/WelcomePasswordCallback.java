package app.listener;

import app.dialog2.DialogHelper;

import com.nornezo.lanbemex.activity.WelcomeActivity;

import java.util.ArrayList;

import dialog.DialogBuilder;
import util.NullChecks;

/**
 * Password dialog callback; the lists are stored as passed, not copied.
 */
public final class WelcomePasswordCallback implements DialogHelper.InputCallback {
    public final WelcomeActivity activity;
    public final ArrayList<String> names;
    public final ArrayList<String> paths;

    /**
     * Paths come before names here; swapping the arguments would pair the lists the wrong way
     * round.
     */
    public WelcomePasswordCallback(WelcomeActivity welcomeActivity, ArrayList<String> pathList, ArrayList<String> nameList) {
        this.activity = welcomeActivity;
        this.paths = pathList;
        this.names = nameList;
    }

    @Override
    public final void onConfirm(DialogBuilder dialog, String password) {
        NullChecks.checkNotNullParameter(dialog, "dialog");
        NullChecks.checkNotNullParameter(password, "password");
        // Saving happens only on confirm; cancelling leaves the files unsaved.
        this.activity.saveFilesAndOpenMain(this.paths, this.names, password);
    }

    @Override
    public final void onCancel(DialogBuilder dialog) {
        NullChecks.checkNotNullParameter(dialog, "dialog");
    }
}
