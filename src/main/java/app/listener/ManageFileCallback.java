/*
 * Passes work from the file actions helper to ManageMyFileActivity, which runs each action through
 * its runAfterLockVerified method instead of running it directly. Used as an RxJava Action, run()
 * calls the activity's dismissProgress.
 */
package app.listener;

import com.nornezo.lanbemex.activity.ManageMyFileActivity;

import app.core.FileActions;
import io.reactivex.functions.Action;

// Passes actions on to ManageMyFileActivity and dismisses its progress when run
public final class ManageFileCallback implements FileActions.ActionCallback, Action {
    public final ManageMyFileActivity activity;

    public ManageFileCallback(ManageMyFileActivity activity) { this.activity = activity; }

    @Override
    public final void run() { this.activity.dismissProgress(); }

    @Override
    public final void execute(Runnable action) { this.activity.runAfterLockVerified(action); }
}
