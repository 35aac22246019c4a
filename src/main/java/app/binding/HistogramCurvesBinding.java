/*
 * Gives direct access to a layout built around a CurvesView and a HistogramView, together with six
 * ImageViews and a Toolbar. All of them sit in public final fields set once by the constructor,
 * and getRoot returns the ConstraintLayout parent.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nornezo.lanbemex.widget.CurvesView;
import com.nornezo.lanbemex.widget.HistogramView;

public final class HistogramCurvesBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CurvesView curvesView;

  @NonNull
  public final HistogramView histogramView;

  /**
   * The six ImageView fields are told apart only by ordinal names, from imageView through
   * sixthImageView.
   */
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView secondImageView;

  @NonNull
  public final ImageView thirdImageView;

  @NonNull
  public final ImageView fourthImageView;

  @NonNull
  public final ImageView fifthImageView;

  @NonNull
  public final ImageView sixthImageView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The constructor assigns each argument to the field in the same position. Because six arguments
   * share the ImageView type, a reordered call still compiles but binds, for example, the second
   * image to imageView.
   */
  public HistogramCurvesBinding(@NonNull ConstraintLayout rootView,
      @NonNull CurvesView curvesView, @NonNull HistogramView histogramView,
      @NonNull ImageView imageView, @NonNull ImageView secondImageView,
      @NonNull ImageView thirdImageView, @NonNull ImageView fourthImageView,
      @NonNull ImageView fifthImageView, @NonNull ImageView sixthImageView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.curvesView = curvesView;
    this.histogramView = histogramView;
    this.imageView = imageView;
    this.secondImageView = secondImageView;
    this.thirdImageView = thirdImageView;
    this.fourthImageView = fourthImageView;
    this.fifthImageView = fifthImageView;
    this.sixthImageView = sixthImageView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
