/*
 * Groups a ConstraintLayout root, two seek bars and a nested ImageGridBinding for one layout. The
 * nested binding is kept as a whole object, so its views are reached through it and not through
 * fields here.
 */
package app.binding;

import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DualSeekBarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageGridBinding seekBarLayout;

  @NonNull
  public final SeekBar seekBarFirst;

  @NonNull
  public final SeekBar seekBarSecond;

  /**
   * seekBarFirst and seekBarSecond share a type, so a swapped call still compiles; keep the
   * parameter order.
   */
  public DualSeekBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageGridBinding seekBarLayout, @NonNull SeekBar seekBarFirst,
      @NonNull SeekBar seekBarSecond) {
    this.rootView = rootView;
    this.seekBarLayout = seekBarLayout;
    this.seekBarFirst = seekBarFirst;
    this.seekBarSecond = seekBarSecond;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
