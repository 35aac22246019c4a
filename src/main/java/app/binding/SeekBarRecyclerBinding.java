/*
 * Holds a seek bar, a list and a nested ImageGridBinding under a ConstraintLayout root.
 * MainBinding keeps one as seekBarLayoutOne, which makes the image grid reachable as
 * seekBarLayoutOne.seekBarLayout.
 */
package app.binding;

import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class SeekBarRecyclerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageGridBinding seekBarLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SeekBar seekBar;

  /**
   * All four parameter types differ, so a reordered call does not compile.
   */
  public SeekBarRecyclerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageGridBinding seekBarLayout, @NonNull RecyclerView recyclerView,
      @NonNull SeekBar seekBar) {
    this.rootView = rootView;
    this.seekBarLayout = seekBarLayout;
    this.recyclerView = recyclerView;
    this.seekBar = seekBar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
