/*
 * Holds the main screen's views under a FrameLayout root, where every other binding beside it uses
 * a ConstraintLayout. Besides its own frames, images, containers, list and toolbar, it keeps six
 * nested binding objects, each exposing the views of one sub-layout. Code that needs a control
 * inside a sub-layout goes through the nested field, for example seekBarLayoutOne.seekBar or
 * dualSeekBarLayout.seekBarSecond.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class MainBinding implements ViewBinding {
  /**
   * Typed as FrameLayout; getRoot returns this same object as a View.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameOne;

  @NonNull
  public final FrameLayout frameTwo;

  @NonNull
  public final FrameLayout frameThree;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final ImageView imageThree;

  @NonNull
  public final ImageView imageFour;

  @NonNull
  public final LinearLayout linearContainer;

  @NonNull
  public final RelativeLayout relativeContainer;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * This nested binding has its own nested ImageGridBinding, so seekBarLayoutOne.seekBarLayout
   * reaches views two levels down. seekBarLayoutTwo has the same depth.
   */
  @NonNull
  public final SeekBarRecyclerBinding seekBarLayoutOne;

  @NonNull
  public final SeekBarItemBinding seekBarLayoutTwo;

  @NonNull
  public final DualSeekBarBinding dualSeekBarLayout;

  @NonNull
  public final ImageQuadBinding iconGridLayout;

  /**
   * A SeekBarSingleBinding has only a seek bar and no image grid, unlike seekBarLayoutOne and
   * seekBarLayoutTwo.
   */
  @NonNull
  public final SeekBarSingleBinding seekBarLayoutThree;

  @NonNull
  public final FrameRecyclerSeekBinding frameRecyclerLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * rootView and the three frames are all FrameLayout, and the four images are all ImageView. A
   * call that passes frameOne as the root, or swaps two images, still compiles, so keep the order.
   */
  public MainBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frameOne,
      @NonNull FrameLayout frameTwo, @NonNull FrameLayout frameThree,
      @NonNull ImageView imageOne, @NonNull ImageView imageTwo, @NonNull ImageView imageThree,
      @NonNull ImageView imageFour, @NonNull LinearLayout linearContainer,
      @NonNull RelativeLayout relativeContainer, @NonNull RecyclerView recyclerView,
      @NonNull SeekBarRecyclerBinding seekBarLayoutOne,
      @NonNull SeekBarItemBinding seekBarLayoutTwo,
      @NonNull DualSeekBarBinding dualSeekBarLayout, @NonNull ImageQuadBinding iconGridLayout,
      @NonNull SeekBarSingleBinding seekBarLayoutThree,
      @NonNull FrameRecyclerSeekBinding frameRecyclerLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.frameOne = frameOne;
    this.frameTwo = frameTwo;
    this.frameThree = frameThree;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.imageFour = imageFour;
    this.linearContainer = linearContainer;
    this.relativeContainer = relativeContainer;
    this.recyclerView = recyclerView;
    this.seekBarLayoutOne = seekBarLayoutOne;
    this.seekBarLayoutTwo = seekBarLayoutTwo;
    this.dualSeekBarLayout = dualSeekBarLayout;
    this.iconGridLayout = iconGridLayout;
    this.seekBarLayoutThree = seekBarLayoutThree;
    this.frameRecyclerLayout = frameRecyclerLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
