/*
 * Implements two callback interfaces that share the execute method, and hands the runnable to a
 * method of the fragment selected by kind. Kind 1 uses MyFilesFragment and kind 2 reaches
 * RecentFilesFragment through an inner holder. Every other kind, kind 0 included, casts target to
 * ToolsFragment and calls requireUnlock.
 */
package app.listener;

import app.lanbemex.home.MyFilesFragment;
import app.lanbemex.home.RecentFilesFragment;
import app.lanbemex.home.ToolsFragment;
import app.core.FileActions;
import app.filelist.DocumentListAdapter;

// Forwards an action to the owning fragment; kind selects the fragment
public final class RunnableDispatcher implements DocumentListAdapter.ItemLongClickListener, FileActions.ActionCallback {
    public final int kind;
    public final Object target;

    public RunnableDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void execute(Runnable o) {
        switch (kind) {
            //MyFilesFragment
            case 1:
                MyFilesFragment _this = (MyFilesFragment)target;
                _this.runAfterUnlock(o);
                break;
            //RecentFilesFragment
            case 2:
                ((RecentFilesFragment.ItemHolder.ExecutorOwnerInner)target).holder.fragment.runAfterUnlock(o);
                break;
            default:
                ToolsFragment _this2 = (ToolsFragment)target;
                _this2.requireUnlock(o);
                break;
        }
    }
}
