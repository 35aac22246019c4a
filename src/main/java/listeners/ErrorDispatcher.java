/*
 * Callback that never runs the action itself: execute hands each action to requireUnlock on the
 * ToolsFragment in target.
 */
package listeners;

import app.core.FileActions;
import app.lanbemex.home.ToolsFragment;

/**
 * The file-action gate of edit pages (20001) on the Tools tab: a locked file's action waits for the app lock.
 * Built only as (ToolsFragment, 4).
 */
public final class ErrorDispatcher implements FileActions.ActionCallback {
    public final int kind;
    public final Object target;

    public ErrorDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Whether and when the action runs is up to requireUnlock; a target that is not a
     * ToolsFragment makes the cast throw instead.
     */
    @Override
    public final void execute(Runnable action) {
        ((ToolsFragment) this.target).requireUnlock(action);
    }
}
