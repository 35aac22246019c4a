/*
 * Runs a file action only after ManageMyFileActivity's lock check passes, by handing the runnable
 * to runAfterLockVerified.
 */
package app.listener;

import com.nornezo.lanbemex.activity.ManageMyFileActivity;

import app.core.FileActions;

/**
 * The listener class for interface {@link FileActions.ActionCallback}.
 */
public final class ManageMyFileRunner implements FileActions.ActionCallback {

    public final int mode;
    public final ManageMyFileActivity activity;

    @Override
    public void execute(Runnable action) {
        // Both branches are identical, so any mode value gives the same behavior; mode is kept but
        // has no effect here.
        switch (this.mode) {
            case 0: {
                final ManageMyFileActivity activity = this.activity;
                int defaultId = ManageMyFileActivity.DEFAULT_ID;
                activity.runAfterLockVerified(action);
                return;
            }
            default: {
                final ManageMyFileActivity activity = this.activity;
                int defaultId = ManageMyFileActivity.DEFAULT_ID;
                activity.runAfterLockVerified(action);
                return;
            }
        }
    }

    /**
     * The activity must be non-null, as every execute call dereferences it.
     */
    public ManageMyFileRunner(ManageMyFileActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
}
