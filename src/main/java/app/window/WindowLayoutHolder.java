/*
 * getParams never returns. It always throws Kotlin's uninitialized-property exception for params.
 */
package app.window;

import android.view.WindowManager;

import kotlin.jvm.internal.Intrinsics;

/* 窗口布局持有者 */
public final class WindowLayoutHolder
{
  public final WindowManager.LayoutParams getParams() {
    Intrinsics.throwUninitializedPropertyAccessException("params");
    throw null;
  }
}
