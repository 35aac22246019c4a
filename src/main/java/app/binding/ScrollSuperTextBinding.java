package app.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.allen.library.SuperTextView;

/**
 * The root here is a ScrollView rather than a ConstraintLayout. Code that casts getRoot() to
 * ConstraintLayout, as it may for most of these bindings, would throw ClassCastException.
 */
public final class ScrollSuperTextBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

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
  public final SuperTextView superTextTen;

  @NonNull
  public final SuperTextView superTextEleven;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View view;

  /**
   * All eleven SuperTextView parameters share one type. Any reordering still compiles and binds
   * rows under the wrong names, so the argument order must follow the field names.
   */
  public ScrollSuperTextBinding(@NonNull ScrollView rootView,
      @NonNull SuperTextView superTextOne, @NonNull SuperTextView superTextTwo,
      @NonNull SuperTextView superTextThree, @NonNull SuperTextView superTextFour,
      @NonNull SuperTextView superTextFive, @NonNull SuperTextView superTextSix,
      @NonNull SuperTextView superTextSeven, @NonNull SuperTextView superTextEight,
      @NonNull SuperTextView superTextNine, @NonNull SuperTextView superTextTen,
      @NonNull SuperTextView superTextEleven, @NonNull TextView titleText, @NonNull View view) {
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
    this.superTextTen = superTextTen;
    this.superTextEleven = superTextEleven;
    this.titleText = titleText;
    this.view = view;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the same ScrollView object as rootView.
    return rootView;
  }

}
