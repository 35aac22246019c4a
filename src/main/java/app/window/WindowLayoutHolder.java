package app.window;

import android.view.WindowManager;

import app.util.NullChecks;

/* 窗口布局持有者 */
public final class WindowLayoutHolder
{
  /**
   * Never returns normally: if the helper call returns, throw null raises a NullPointerException.
   */
  public final WindowManager.LayoutParams getParams() {
    NullChecks.throwUninitialized("params");
    throw null;
  }
}
