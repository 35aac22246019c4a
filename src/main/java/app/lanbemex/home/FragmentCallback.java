/*
 * Gates a file action behind the Tools tab's unlock step by passing it to
 * ToolsFragment.requireUnlock.
 */
package app.lanbemex.home;

import app.core.FileActions;

/**
 * The merge tool's file-action gate (code 20008): with a locked file among those picked, the
 * merge waits for the app lock. Built only as (ToolsFragment, 2).
 */
public final class FragmentCallback implements FileActions.ActionCallback {
    public final int kind;
    public final Object target;

    /**
     * target is cast to ToolsFragment without a check, so any other target throws
     * ClassCastException in execute. kind is stored but not read here.
     */
    public FragmentCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void execute(Runnable action) {
        ((ToolsFragment) this.target).requireUnlock(action);
    }
}
