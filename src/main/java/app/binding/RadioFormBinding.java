/*
 * Holds a form under a ConstraintLayout root: three edit fields, two AppCompat radio buttons and a
 * RadioGroup. The constructor stores each reference as given, and getRoot returns the root for
 * attaching the form.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class RadioFormBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText editTextOne;

  @NonNull
  public final EditText editTextTwo;

  @NonNull
  public final EditText editTextThree;

  /**
   * AppCompatRadioButton extends RadioButton, so these fields can be used wherever a plain
   * RadioButton is expected.
   */
  @NonNull
  public final AppCompatRadioButton radioOne;

  @NonNull
  public final AppCompatRadioButton radioTwo;

  @NonNull
  public final RadioGroup radioGroup;

  /**
   * The three EditText parameters share a type, as do the two radio buttons, so swapped arguments
   * still compile; keep the order.
   */
  public RadioFormBinding(@NonNull ConstraintLayout rootView, @NonNull EditText editTextOne,
      @NonNull EditText editTextTwo, @NonNull EditText editTextThree,
      @NonNull AppCompatRadioButton radioOne, @NonNull AppCompatRadioButton radioTwo,
      @NonNull RadioGroup radioGroup) {
    this.rootView = rootView;
    this.editTextOne = editTextOne;
    this.editTextTwo = editTextTwo;
    this.editTextThree = editTextThree;
    this.radioOne = radioOne;
    this.radioTwo = radioTwo;
    this.radioGroup = radioGroup;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
