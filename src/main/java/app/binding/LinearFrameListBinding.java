/*
 * Holds the views of a screen with two lists under one ConstraintLayout root: a LinearLayout, a
 * FrameLayout, two RecyclerViews, a toolbar and a page indicator text. The constructor copies each
 * argument into a final field, and getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class LinearFrameListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView secondRecyclerView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Nothing in this class writes to pageIndicator or links it to either list.
   */
  @NonNull
  public final TextView pageIndicator;

  /**
   * recyclerView and secondRecyclerView share a type. Swapping them compiles but leaves each list bound
   * under the other's name.
   */
  public LinearFrameListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout linearLayout, @NonNull FrameLayout frameLayout,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView secondRecyclerView,
      @NonNull Toolbar toolbar, @NonNull TextView pageIndicator) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.frameLayout = frameLayout;
    this.recyclerView = recyclerView;
    this.secondRecyclerView = secondRecyclerView;
    this.toolbar = toolbar;
    this.pageIndicator = pageIndicator;
  }

  /**
   * The root returned is the ConstraintLayout, not linearLayout or frameLayout.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
