/*
 * Holds one seek bar and a nested ImageGridBinding under a ConstraintLayout root; MainBinding
 * keeps one as seekBarLayoutTwo.
 */
package app.binding;

import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SeekBarItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageGridBinding seekBarLayout;

  @NonNull
  public final SeekBar seekBar;

  /**
   * The three parameter types differ, so argument order is checked at compile time.
   */
  public SeekBarItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageGridBinding seekBarLayout, @NonNull SeekBar seekBar) {
    this.rootView = rootView;
    this.seekBarLayout = seekBarLayout;
    this.seekBar = seekBar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
