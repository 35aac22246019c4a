/*
 * Holds a screen under a ConstraintLayout root: a toolbar, a button, two images, two SuperTextView
 * rows and four text views. The constructor only stores the eleven references, and no text,
 * listener or style is set on these views here.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.allen.library.SuperTextView;

public final class SuperTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final SuperTextView superTextFirst;

  @NonNull
  public final SuperTextView superTextSecond;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final TextView textFour;

  /**
   * Several parameters share a type: two ImageViews, two SuperTextViews and four TextViews. A call
   * that swaps any pair within one of these groups still compiles and binds the wrong view, so
   * keep the order.
   */
  public SuperTextBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull ImageView iconOne, @NonNull ImageView iconTwo,
      @NonNull SuperTextView superTextFirst, @NonNull SuperTextView superTextSecond,
      @NonNull Toolbar toolbar, @NonNull TextView textOne, @NonNull TextView textTwo,
      @NonNull TextView textThree, @NonNull TextView textFour) {
    this.rootView = rootView;
    this.button = button;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.superTextFirst = superTextFirst;
    this.superTextSecond = superTextSecond;
    this.toolbar = toolbar;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
  }

  /**
   * Returns the root passed to the constructor, not a copy.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
