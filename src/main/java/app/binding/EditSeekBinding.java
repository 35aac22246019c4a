/*
 * Holds the views of a screen under a ConstraintLayout root: a toolbar, an edit field, a list, a
 * frame container, two seek bars and three text views. The constructor stores each reference once
 * in a final field, and getRoot hands back the root so the layout can be attached as a whole.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class EditSeekBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SeekBar seekBarFirst;

  @NonNull
  public final SeekBar seekBarSecond;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView footerText;

  /**
   * Several parameters share a type: the two SeekBars, and the three TextViews for title, subtitle
   * and footer. A swapped call still compiles and binds the wrong view, so keep the order.
   */
  public EditSeekBinding(@NonNull ConstraintLayout rootView, @NonNull EditText editText,
      @NonNull FrameLayout frameContainer, @NonNull RecyclerView recyclerView,
      @NonNull SeekBar seekBarFirst, @NonNull SeekBar seekBarSecond, @NonNull Toolbar toolbar,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView footerText) {
    this.rootView = rootView;
    this.editText = editText;
    this.frameContainer = frameContainer;
    this.recyclerView = recyclerView;
    this.seekBarFirst = seekBarFirst;
    this.seekBarSecond = seekBarSecond;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
