/*
 * Callback that never runs a file action directly but hands the runnable to the owning fragment's
 * runAfterUnlock.
 */
package app.lanbemex.home;

import app.core.FileActions;

public final class ActionRunner implements FileActions.ActionCallback {
  public final int kind;
  public final MyFilesFragment owner;

  public ActionRunner(MyFilesFragment fragment, int i) {
    this.kind = i;
    this.owner = fragment;
  }

  @Override
  public final void execute(Runnable runnable) {
    MyFilesFragment myFilesFragment;
    // Both branches do the same thing, so the value of kind does not change what happens.
    switch (this.kind) {
      case 0:
        myFilesFragment = this.owner;
        myFilesFragment.runAfterUnlock(runnable);
        break;
      default:
        myFilesFragment = this.owner;
        myFilesFragment.runAfterUnlock(runnable);
        break;
    }
  }
}
