/*
 * Stores the four views of a list screen in final fields set once by the constructor: a
 * ConstraintLayout root holding a FrameLayout, a RecyclerView and a toolbar. getRoot returns that
 * root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FrameListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * All four parameters differ in type, so a call that passes them in the wrong order fails to
   * compile.
   */
  public FrameListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull RecyclerView recyclerView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
