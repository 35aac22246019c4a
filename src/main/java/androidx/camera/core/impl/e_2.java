/*
 * Wraps a file action so that it runs only when the target lets it through; the Runnable is passed
 * on untouched, and whether and when it runs is left to the target.
 */
package androidx.camera.core.impl;

import app.core.FileActions;
import app.lanbemex.home.ToolsFragment;

/**
 * File-action gate picked by kind: kind 2 waits for the Tools tab's lock, any other kind forwards
 * to the wrapped ActionCallback.
 */
public final class e_2 implements FileActions.ActionCallback {
    public final int kind;
    public final Object target;

    public e_2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void execute(Runnable action) {
        switch (this.kind) {
            case 2:
                ((ToolsFragment) this.target).requireUnlock(action);
                return;
            // With a wrapped ActionCallback as target, gates nest: this one forwards, and the
            // inner one decides.
            default:
                ((FileActions.ActionCallback) this.target).execute(action);
        }
    }
}
