/*
 * Holds a layout's AppCompatButton, two ImageViews, two LinearLayouts, a RecyclerView and a
 * Toolbar in public final fields set by the constructor. getRoot returns the ConstraintLayout
 * root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ToolsPanelBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView secondImageView;

  /**
   * linearLayout and secondLinearLayout are both plain containers, and their names say nothing of
   * which one holds what.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout secondLinearLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Arguments land in fields by position. The paired ImageViews and the paired LinearLayouts each
   * share a type, so a swapped pair compiles without error.
   */
  public ToolsPanelBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton button,
      @NonNull ImageView imageView, @NonNull ImageView secondImageView,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout secondLinearLayout,
      @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.button = button;
    this.imageView = imageView;
    this.secondImageView = secondImageView;
    this.linearLayout = linearLayout;
    this.secondLinearLayout = secondLinearLayout;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
