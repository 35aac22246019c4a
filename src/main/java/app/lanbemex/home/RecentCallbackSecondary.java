/*
 * FileActions callback for a recent-list row that passes each runnable to the fragment's
 * runAfterUnlock, found through listener.holder.fragment.
 */
package app.lanbemex.home;

import app.lanbemex.home.RecentFilesFragment.ItemHolder.ExecutorOwnerInner;

import app.core.FileActions;

public final class RecentCallbackSecondary

implements FileActions.ActionCallback {
	public final int mode;

	public final ExecutorOwnerInner listener;

  public RecentCallbackSecondary(ExecutorOwnerInner listener, int mode) {
    this.listener = listener;
    this.mode = mode;
  }

	@Override
	public final void execute(Runnable runnable) {
		// Both the default branch and mode 0 call runAfterUnlock the same way, so the result does
		// not depend on mode.
		switch (this.mode) {
			default: {
				RecentFilesFragment recentFilesFragment = this.listener.holder.fragment;
				recentFilesFragment.runAfterUnlock(runnable);
				return;
			}
			case 0:
		}
		RecentFilesFragment recentFilesFragment = this.listener.holder.fragment;
		recentFilesFragment.runAfterUnlock(runnable);
	}
}
