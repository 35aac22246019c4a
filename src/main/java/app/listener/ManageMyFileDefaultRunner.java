/*
 * Defers a file action until ManageMyFileActivity has verified its lock, by passing the runnable
 * to runAfterLockVerified.
 */
package app.listener;

import com.nornezo.lanbemex.activity.ManageMyFileActivity;

import app.core.FileActions;

/**
 * The listener class for interface {@link FileActions.ActionCallback}.
 */
public final class ManageMyFileDefaultRunner implements FileActions.ActionCallback {

    public final int mode;
    public final ManageMyFileActivity activity;

    @Override
    public void execute(Runnable r) {
        // Both branches do the same thing, so every mode value, 0 included, behaves identically.
        // The stored mode does not change what happens here.
        switch (this.mode) {
            case 0: {
                final ManageMyFileActivity activity = this.activity;
                int defaultId = ManageMyFileActivity.DEFAULT_ID;
                activity.runAfterLockVerified(r);
                return;
            }
            default: {
                final ManageMyFileActivity activity = this.activity;
                int defaultId = ManageMyFileActivity.DEFAULT_ID;
                activity.runAfterLockVerified(r);
                return;
            }
        }
    }

    /**
     * The activity is dereferenced on every execute call, so it must be non-null.
     */
    public ManageMyFileDefaultRunner(ManageMyFileActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
}
