/*
 * Holds a ConstraintLayout root with a title text, a ShimmerLayout, three shimmer text views and
 * two plain View fields. The constructor stores them, and getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import io.supercharge.shimmerlayout.ShimmerLayout;

public final class ShimmerTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View view1;

  @NonNull
  public final ShimmerLayout shimmerLayout;

  @NonNull
  public final TextView tvShimmer1;

  @NonNull
  public final TextView tvShimmer2;

  @NonNull
  public final TextView tvShimmer3;

  @NonNull
  public final View view2;

  /**
   * The four TextView parameters, titleText and tvShimmer1 to tvShimmer3, are told apart only by
   * position, and view1 and view2 accept any View. A reordered call still compiles.
   */
  public ShimmerTextBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
      @NonNull View view1, @NonNull ShimmerLayout shimmerLayout, @NonNull TextView tvShimmer1,
      @NonNull TextView tvShimmer2, @NonNull TextView tvShimmer3, @NonNull View view2) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.view1 = view1;
    this.shimmerLayout = shimmerLayout;
    this.tvShimmer1 = tvShimmer1;
    this.tvShimmer2 = tvShimmer2;
    this.tvShimmer3 = tvShimmer3;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
