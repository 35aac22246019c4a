/*
 * For each MyFile it receives, picks an action for a recent-list row. A password-protected file
 * goes to FileActions.updateRecord, and any other file goes to FileActions.showDeleteConfirm. Each
 * call gets a runnable tied to the row's position.
 */
package app.lanbemex.home;

import app.lanbemex.home.RecentFilesFragment.ItemHolder.ExecutorOwnerInner;

import java.util.Objects;

import app.core.FileActions;
import app.data.model.MyFile;
import app.listener.BaseActivity;
import io.reactivex.functions.Consumer;

public final class FileActionConsumer2

implements Consumer {
	public final int position;

	public final ExecutorOwnerInner listener;

  public FileActionConsumer2(ExecutorOwnerInner listener, int position) {
    this.listener = listener;
    this.position = position;
  }

	@Override
	public final void accept(Object object) {
		ExecutorOwnerInner owner = this.listener;
		Objects.requireNonNull(owner);
		MyFile myFile = (MyFile)object;
		// The host activity is cast to BaseActivity, so any other activity type throws
		// ClassCastException.
		if (myFile.hasPassword()) {
			FileActions.updateRecord((BaseActivity)owner.holder.fragment.getActivity(), myFile, new NotifyHolderItemRunnable3(owner, this.position));
			return;
		} else {
			FileActions.showDeleteConfirm((BaseActivity)owner.holder.fragment.getActivity(), myFile, new NotifyHolderItemRunnable4(owner, this.position));
		}
	}
}
