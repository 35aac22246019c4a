/*
 * When run, tells the Recent Files adapter, reached via the item holder's fragment, that one row
 * changed so that the row binds again.
 */
package app.lanbemex.home;

import app.lanbemex.home.RecentFilesFragment.ItemHolder.ExecutorOwnerInner;

public final class NotifyHolderItemRunnable3 implements Runnable {
    public final ExecutorOwnerInner outer;
    /**
     * Adapter index captured at construction; it is not updated if the list shifts later.
     */
    public final int position;

    public NotifyHolderItemRunnable3(ExecutorOwnerInner outer, int position) {
        this.outer = outer;
        this.position = position;
    }

    @Override
    public final void run() {
        final ExecutorOwnerInner outer = this.outer;
        outer.holder.fragment.adapter.notifyItemChanged(this.position);
    }
}
