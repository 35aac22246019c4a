/*
 * Runnable that tells a list adapter one position changed; kind decides whether it reaches the
 * adapter through a MyFilesFragment or through an ExecutorOwnerInner's holder.
 */
package app.lanbemex.home;

import app.lanbemex.home.RecentFilesFragment.ItemHolder.ExecutorOwnerInner;

public final class ItemChangedRunnable implements Runnable {
  public final int kind;
  public final Object target;
  public final int position;

  /**
   * The argument order differs from the field order: the second argument is the position and the
   * third is the kind.
   */
  public ItemChangedRunnable(Object obj, int i, int i2) {
    this.kind = i2;
    this.target = obj;
    this.position = i;
  }

  @Override
  public final void run() {
    ExecutorOwnerInner executorOwnerInner;
    int mPosition;
    switch (this.kind) {
      case 0:
        MyFilesFragment myFilesFragment = (MyFilesFragment) this.target;
        mPosition = this.position;
        myFilesFragment.getAdapter().notifyItemChanged(mPosition);
        break;
      default:
        executorOwnerInner = (ExecutorOwnerInner) this.target;
        mPosition = this.position;
        executorOwnerInner.holder.fragment.adapter.notifyItemChanged(mPosition);
        break;
    }
  }
}
