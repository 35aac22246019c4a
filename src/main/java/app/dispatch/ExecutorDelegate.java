/*
 * Adapts several host objects to FileActions.ActionCallback so a pending action is handed to the
 * hosting screen. Kinds 2 and 3 both end in RecentFilesFragment.runAfterUnlock. They differ only
 * in whether target is an ItemHolder or an ExecutorOwnerInner that reaches the fragment through
 * its holder. Kind 4 uses ToolsFragment.requireUnlock, and any other kind forwards to target as
 * another ActionCallback.
 */
package app.dispatch;

import app.filelist.RecentFileAdapter;

import app.lanbemex.home.ToolsFragment;
import app.lanbemex.home.RecentFilesFragment;
import app.lanbemex.home.RecentFilesFragment.ItemHolder;
import app.lanbemex.home.RecentFilesFragment.ItemHolder.ExecutorOwnerInner;

import app.core.FileActions;

/**
 * Same single-target pattern: kind picks how execute reaches the host that runs the action.
 */
public final class ExecutorDelegate implements RecentFileAdapter.RecentSelectionListener, FileActions.ActionCallback {
    public final int kind;
    /**
     * Its runtime type must match kind, or the cast in execute fails.
     */
    public final Object target;

    public ExecutorDelegate(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (this.kind) {
            case 2:
                RecentFilesFragment recentFilesFragment = ((ItemHolder) this.target).fragment;
                int flagNone = RecentFilesFragment.FLAG_NONE;
                recentFilesFragment.runAfterUnlock(runnable);
                return;
            case 3:
                RecentFilesFragment recentFilesFragment2 = ((ExecutorOwnerInner) this.target).holder.fragment;
                int flagNone2 = RecentFilesFragment.FLAG_NONE;
                recentFilesFragment2.runAfterUnlock(runnable);
                return;
            case 4:
                ToolsFragment toolsFragment = (ToolsFragment) this.target;
                int resultNone = ToolsFragment.RESULT_NONE;
                toolsFragment.requireUnlock(runnable);
                return;
            // Lets one delegate wrap another callback, passing the runnable through untouched.
            default:
                ((FileActions.ActionCallback) this.target).execute(runnable);
                return;
        }
    }
}
