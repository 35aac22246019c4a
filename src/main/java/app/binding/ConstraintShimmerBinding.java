/*
 * Holds the views of one screen rooted at a ConstraintLayout: an inner ConstraintLayout, an image,
 * a frame, a list, a seek bar, a toolbar, a shimmer text label, a plain View and a nested binding
 * object. The constructor stores each argument in its final field, and getRoot returns the outer
 * root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ConstraintShimmerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView imageView;

  /**
   * Unlike the other fields, this is not a View but an ImageGridBinding2 object, passed in already
   * built.
   */
  @NonNull
  public final ImageGridBinding2 include;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvShimmer;

  @NonNull
  public final View view;

  /**
   * rootView and constraintLayout are both ConstraintLayout. Swapping them compiles, but getRoot
   * would then return the inner layout instead of the outer one.
   */
  public ConstraintShimmerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView,
      @NonNull ImageGridBinding2 include, @NonNull FrameLayout frameLayout,
      @NonNull RecyclerView recyclerView, @NonNull SeekBar seekBar, @NonNull Toolbar toolbar,
      @NonNull TextView tvShimmer, @NonNull View view) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.imageView = imageView;
    this.include = include;
    this.frameLayout = frameLayout;
    this.recyclerView = recyclerView;
    this.seekBar = seekBar;
    this.toolbar = toolbar;
    this.tvShimmer = tvShimmer;
    this.view = view;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
