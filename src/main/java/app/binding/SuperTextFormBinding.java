package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.allen.library.SuperTextView;

/**
 * Holds final references to a titled form of nine SuperTextView rows on a ConstraintLayout root.
 */
public final class SuperTextFormBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SuperTextView superTextOne;

  @NonNull
  public final SuperTextView superTextTwo;

  @NonNull
  public final SuperTextView superTextThree;

  @NonNull
  public final SuperTextView superTextFour;

  @NonNull
  public final SuperTextView superTextFive;

  @NonNull
  public final SuperTextView superTextSix;

  @NonNull
  public final SuperTextView superTextSeven;

  @NonNull
  public final SuperTextView superTextEight;

  @NonNull
  public final SuperTextView superTextNine;

  @NonNull
  public final TextView titleText;

  /**
   * The nine SuperTextView parameters are interchangeable to the compiler. A swapped pair compiles
   * cleanly and attaches the wrong row to each name, so keep the order.
   */
  public SuperTextFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull SuperTextView superTextOne, @NonNull SuperTextView superTextTwo,
      @NonNull SuperTextView superTextThree, @NonNull SuperTextView superTextFour,
      @NonNull SuperTextView superTextFive, @NonNull SuperTextView superTextSix,
      @NonNull SuperTextView superTextSeven, @NonNull SuperTextView superTextEight,
      @NonNull SuperTextView superTextNine, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.superTextOne = superTextOne;
    this.superTextTwo = superTextTwo;
    this.superTextThree = superTextThree;
    this.superTextFour = superTextFour;
    this.superTextFive = superTextFive;
    this.superTextSix = superTextSix;
    this.superTextSeven = superTextSeven;
    this.superTextEight = superTextEight;
    this.superTextNine = superTextNine;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the same ConstraintLayout as rootView.
    return rootView;
  }

}
