/*
 * FileActions callback for a recent-list row that hands each runnable to
 * RecentFilesFragment.runAfterUnlock, reaching the fragment through the listener's holder.
 */
package app.lanbemex.home;

import app.lanbemex.home.RecentFilesFragment.ItemHolder.ExecutorOwnerInner;

import app.core.FileActions;

public final class RecentCallbackPrimary
implements FileActions.ActionCallback {
	public final int mode;

	public final ExecutorOwnerInner listener;

  public RecentCallbackPrimary(ExecutorOwnerInner listener, int mode) {
    this.listener = listener;
    this.mode = mode;
  }

	@Override
	public final void execute(Runnable runnable) {
		// Mode 0 and every other mode take the same path, so mode does not change what happens.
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
