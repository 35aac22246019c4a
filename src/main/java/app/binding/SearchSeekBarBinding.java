/*
 * Holds the views of a screen under a ConstraintLayout root. They are a search EditText, a list,
 * five images, a LinearLayout of controls, and a seek bar with a start text and an end text. The
 * constructor stores each view once, and getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class SearchSeekBarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final ImageView imageThree;

  @NonNull
  public final ImageView imageFour;

  @NonNull
  public final ImageView imageFive;

  /**
   * controlsLayout is a LinearLayout here, while the field with the same name in
   * SeekBarPairBinding is a ConstraintLayout.
   */
  @NonNull
  public final LinearLayout controlsLayout;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView startText;

  @NonNull
  public final TextView endText;

  /**
   * imageOne to imageFive are consecutive ImageView parameters, and startText and endText are
   * consecutive TextView ones. In both runs only position picks the field, so a reordered call
   * compiles and binds the wrong view.
   */
  public SearchSeekBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull EditText searchEdit,
      @NonNull ImageView imageOne, @NonNull ImageView imageTwo, @NonNull ImageView imageThree,
      @NonNull ImageView imageFour, @NonNull ImageView imageFive,
      @NonNull LinearLayout controlsLayout, @NonNull SeekBar seekBar, @NonNull TextView startText,
      @NonNull TextView endText) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.searchEdit = searchEdit;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.imageFour = imageFour;
    this.imageFive = imageFive;
    this.controlsLayout = controlsLayout;
    this.seekBar = seekBar;
    this.startText = startText;
    this.endText = endText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
