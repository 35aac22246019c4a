/*
 * Keeps one layout's radio group, frame, image and four IndicatorSeekBar sliders, plus a Toolbar,
 * in public final fields filled by the constructor. getRoot hands back the ConstraintLayout that
 * contains them.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.warkiz.widget.IndicatorSeekBar;

public final class FilterSettingsBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView imageView;

  /**
   * The four seek bars share one type, so only their field names and their constructor positions
   * tell them apart.
   */
  @NonNull
  public final IndicatorSeekBar seekBar;

  @NonNull
  public final IndicatorSeekBar secondSeekBar;

  @NonNull
  public final IndicatorSeekBar thirdSeekBar;

  @NonNull
  public final IndicatorSeekBar fourthSeekBar;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Each argument is stored in declared order. Swapping two seek bars, or any other pair of the
   * same type, still compiles but wires the wrong widget to each field.
   */
  public FilterSettingsBinding(@NonNull ConstraintLayout rootView, @NonNull RadioGroup radioGroup,
      @NonNull FrameLayout frameLayout, @NonNull ImageView imageView,
      @NonNull IndicatorSeekBar seekBar, @NonNull IndicatorSeekBar secondSeekBar,
      @NonNull IndicatorSeekBar thirdSeekBar, @NonNull IndicatorSeekBar fourthSeekBar,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.radioGroup = radioGroup;
    this.frameLayout = frameLayout;
    this.imageView = imageView;
    this.seekBar = seekBar;
    this.secondSeekBar = secondSeekBar;
    this.thirdSeekBar = thirdSeekBar;
    this.fourthSeekBar = fourthSeekBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
