/*
 * Holds the views of a scrolling page: a ScrollView root with eleven SuperTextView rows, a title
 * text and a plain View. The constructor stores each reference in its own final field in parameter
 * order, and getRoot returns the ScrollView.
 */
package app.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.allen.library.SuperTextView;

public final class ScrollSuperTextBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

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
  public final SuperTextView itemTen;

  @NonNull
  public final SuperTextView itemEleven;

  @NonNull
  public final TextView titleText;

  /**
   * view is typed only as View, so any kind of view can be passed in here.
   */
  @NonNull
  public final View view;

  /**
   * The eleven SuperTextView parameters share one type, so only their position decides which row
   * lands in which field. Passing itemThree where itemTwo belongs compiles without complaint.
   */
  public ScrollSuperTextBinding(@NonNull ScrollView rootView,
      @NonNull SuperTextView itemOne, @NonNull SuperTextView itemTwo,
      @NonNull SuperTextView itemThree, @NonNull SuperTextView itemFour,
      @NonNull SuperTextView itemFive, @NonNull SuperTextView itemSix,
      @NonNull SuperTextView itemSeven, @NonNull SuperTextView itemEight,
      @NonNull SuperTextView itemNine, @NonNull SuperTextView itemTen,
      @NonNull SuperTextView itemEleven, @NonNull TextView titleText, @NonNull View view) {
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
    this.itemTen = itemTen;
    this.itemEleven = itemEleven;
    this.titleText = titleText;
    this.view = view;
  }

  /**
   * Returns the ScrollView itself as the layout root, not any of the rows inside it.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
