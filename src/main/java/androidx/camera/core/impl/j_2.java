/*
 * Adapts ManageMyFileActivity's lock check to FileActions.ActionCallback, so file actions started
 * from that screen run through runAfterLockVerified. kind is stored, but every value reaches the
 * same branch.
 */
package androidx.camera.core.impl;

import com.nornezo.lanbemex.activity.ManageMyFileActivity;

import app.core.FileActions;

/**
 * File-action gate: the action runs once the manage screen's lock check has passed.
 */
public final class j_2 implements FileActions.ActionCallback {
    public final int kind;
    public final Object target;

    public j_2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void execute(Runnable action) {
        switch (this.kind) {
            default:
                ((ManageMyFileActivity) this.target).runAfterLockVerified(action);
        }
    }
}
