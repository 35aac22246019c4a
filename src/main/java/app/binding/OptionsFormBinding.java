/*
 * Exposes a layout's checkbox, text field, RecyclerView and two SeekBars as public final fields,
 * with no Toolbar. The constructor stores each reference, and getRoot returns the
 * ConstraintLayout.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class OptionsFormBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final EditText editText;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * These are framework SeekBars, not the IndicatorSeekBar type used in other bindings, so their
   * listener and range methods are the platform's.
   */
  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final SeekBar secondSeekBar;

  /**
   * seekBar comes before secondSeekBar in the argument list; swapping the two still compiles.
   */
  public OptionsFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox checkBox, @NonNull EditText editText,
      @NonNull RecyclerView recyclerView, @NonNull SeekBar seekBar,
      @NonNull SeekBar secondSeekBar) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.editText = editText;
    this.recyclerView = recyclerView;
    this.seekBar = seekBar;
    this.secondSeekBar = secondSeekBar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
