/*
 * Carries final references to a ConstraintLayout screen, so that each view is reached through a
 * field. The constructor fills every field once in parameter order, and getRoot returns the root.
 * Nothing here inflates the layout or checks the arguments, so the @NonNull marks are promises the
 * caller has to keep.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.allen.library.SuperTextView;

/**
 * Holds final references to a settings-style screen: a toolbar, a list, a button, a linearLayout and
 * eight SuperTextView rows.
 */
public final class SettingsMenuBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  /**
   * Typed as a plain View although it is named linearLayout, so calling LinearLayout methods on it
   * needs a cast at the call site.
   */
  @NonNull
  public final View linearLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SuperTextView firstItem;

  @NonNull
  public final SuperTextView secondItem;

  @NonNull
  public final SuperTextView thirdItem;

  @NonNull
  public final SuperTextView fourthItem;

  @NonNull
  public final SuperTextView fifthItem;

  @NonNull
  public final SuperTextView sixthItem;

  @NonNull
  public final SuperTextView seventhItem;

  @NonNull
  public final SuperTextView eighthItem;

  @NonNull
  public final Toolbar toolbar;

  /**
   * firstItem through eighthItem are eight consecutive SuperTextView parameters, and only their
   * order maps each argument to its field. A reordered call compiles and silently swaps rows.
   */
  public SettingsMenuBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull View linearLayout, @NonNull RecyclerView recyclerView,
      @NonNull SuperTextView firstItem, @NonNull SuperTextView secondItem,
      @NonNull SuperTextView thirdItem, @NonNull SuperTextView fourthItem,
      @NonNull SuperTextView fifthItem, @NonNull SuperTextView sixthItem,
      @NonNull SuperTextView seventhItem, @NonNull SuperTextView eighthItem,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.button = button;
    this.linearLayout = linearLayout;
    this.recyclerView = recyclerView;
    this.firstItem = firstItem;
    this.secondItem = secondItem;
    this.thirdItem = thirdItem;
    this.fourthItem = fourthItem;
    this.fifthItem = fifthItem;
    this.sixthItem = sixthItem;
    this.seventhItem = seventhItem;
    this.eighthItem = eighthItem;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
