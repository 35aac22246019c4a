/*
 * Runnable whose work depends on kind: kind 0 does nothing, and any other kind calls
 * DocHelper.work(); two shared instances cover both cases.
 */
package app.lanbemex.home;

import com.nornezo.lanbemex.helper.DocHelper;

public final class DocWorkRunnable implements Runnable {
  public static final DocWorkRunnable NOOP_TASK = new DocWorkRunnable(0);

  public static final DocWorkRunnable DOC_WORK_TASK = new DocWorkRunnable(1);

  public final int kind;

  public DocWorkRunnable(int i) {
    this.kind = i;
  }

  @Override
  public final void run() {
    switch (this.kind) {
      case 0:
        // does nothing
        break;
      default:
        DocHelper.work();
        break;
    }
  }
}
