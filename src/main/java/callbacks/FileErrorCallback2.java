/*
 * Hands a file action to ToolsFragment.requireUnlock, which decides when it runs.
 */
package callbacks;

import app.core.FileActions;
import app.lanbemex.home.ToolsFragment;

/**
 * The file-action gate of the password tool (20007) on the Tools tab: a locked file's action waits for the app lock.
 * Built only as (ToolsFragment, 7).
 */
public final class FileErrorCallback2 implements FileActions.ActionCallback {
    public final int kind;
    public final Object target;

    /**
     * target must be a ToolsFragment or execute throws ClassCastException. kind is kept but not
     * read here.
     */
    public FileErrorCallback2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void execute(Runnable action) {
        ((ToolsFragment) this.target).requireUnlock(action);
    }
}
