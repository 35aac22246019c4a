/*
 * Reloads the recent-files list through the item holder's fragment, but only while that fragment
 * is attached.
 */
package app.lanbemex.home;

import app.lanbemex.home.RecentFilesFragment.ItemHolder.ExecutorOwnerInner;

public final class ShowIfAddedRunnable implements Runnable {
    public final int mode;
    public final ExecutorOwnerInner outer;

    public ShowIfAddedRunnable(ExecutorOwnerInner outer, int mode) {
        this.mode = mode;
        this.outer = outer;
    }

    @Override
    public final void run() {
        // Mode 0 and every other mode take the same path. The isAdded check stops a late run from
        // loading into a fragment that is no longer attached.
        switch (this.mode) {
            default: {
                final ExecutorOwnerInner inner = this.outer;
                if (inner.holder.fragment.isAdded()) {
                    this.outer.holder.fragment.loadRecentFiles();
                }
                return;
            }
            case 0: {
                final ExecutorOwnerInner inner2 = this.outer;
                if (inner2.holder.fragment.isAdded()) {
                    this.outer.holder.fragment.loadRecentFiles();
                }
                return;
            }
        }
    }
}
