/*
 * Holds a ConstraintLayout root, nine SuperTextView rows and a title TextView in final fields. The
 * constructor copies each reference once and getRoot returns the root; nothing in this class reads
 * or changes the views.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.allen.library.SuperTextView;

public final class SuperTextFormBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SuperTextView itemOne;

  @NonNull
  public final SuperTextView itemTwo;

  @NonNull
  public final SuperTextView itemThree;

  @NonNull
  public final SuperTextView itemFour;

  @NonNull
  public final SuperTextView itemFive;

  @NonNull
  public final SuperTextView itemSix;

  @NonNull
  public final SuperTextView itemSeven;

  @NonNull
  public final SuperTextView itemEight;

  @NonNull
  public final SuperTextView itemNine;

  @NonNull
  public final TextView titleText;

  /**
   * itemOne to itemNine share the SuperTextView type, so the argument order at the call site alone
   * decides which row each field names, and swapping two still compiles. The field set is close to
   * that of ScrollSuperTextBinding, but with nine rows, no View field and a ConstraintLayout root
   * instead of a ScrollView.
   */
  public SuperTextFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull SuperTextView itemOne, @NonNull SuperTextView itemTwo,
      @NonNull SuperTextView itemThree, @NonNull SuperTextView itemFour,
      @NonNull SuperTextView itemFive, @NonNull SuperTextView itemSix,
      @NonNull SuperTextView itemSeven, @NonNull SuperTextView itemEight,
      @NonNull SuperTextView itemNine, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.itemOne = itemOne;
    this.itemTwo = itemTwo;
    this.itemThree = itemThree;
    this.itemFour = itemFour;
    this.itemFive = itemFive;
    this.itemSix = itemSix;
    this.itemSeven = itemSeven;
    this.itemEight = itemEight;
    this.itemNine = itemNine;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
