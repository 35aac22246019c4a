/*
 * Holds a screen's views under an outer ConstraintLayout root: a second ConstraintLayout, a
 * FrameLayout, left and right seek bars, a toolbar and a text view named tvOutline. The
 * constructor stores all seven, and getRoot returns the outer root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SeekBarPairBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout controlsLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final SeekBar leftSeekBar;

  @NonNull
  public final SeekBar rightSeekBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvOutline;

  /**
   * rootView and controlsLayout are both ConstraintLayout, and leftSeekBar and rightSeekBar are
   * both SeekBar. Swapping either pair compiles but mixes up the fields.
   */
  public SeekBarPairBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout controlsLayout, @NonNull FrameLayout frameLayout,
      @NonNull SeekBar leftSeekBar, @NonNull SeekBar rightSeekBar, @NonNull Toolbar toolbar,
      @NonNull TextView tvOutline) {
    this.rootView = rootView;
    this.controlsLayout = controlsLayout;
    this.frameLayout = frameLayout;
    this.leftSeekBar = leftSeekBar;
    this.rightSeekBar = rightSeekBar;
    this.toolbar = toolbar;
    this.tvOutline = tvOutline;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
