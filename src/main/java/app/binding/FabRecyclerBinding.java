/*
 * Holds the views of a layout under a ConstraintLayout root: a floating action button, a list, one
 * seek bar, linear and frame containers, a toolbar, and title and subtitle texts. Only the
 * constructor assigns the fields; no view is looked up or created here.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FabRecyclerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final LinearLayout linearContainer;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * titleText and subtitleText are both TextView, so a call that swaps them still compiles; keep
   * the order. The other seven parameters each have a different type.
   */
  public FabRecyclerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton fab, @NonNull LinearLayout linearContainer,
      @NonNull FrameLayout frameContainer, @NonNull RecyclerView recyclerView,
      @NonNull SeekBar seekBar, @NonNull Toolbar toolbar, @NonNull TextView titleText,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.fab = fab;
    this.linearContainer = linearContainer;
    this.frameContainer = frameContainer;
    this.recyclerView = recyclerView;
    this.seekBar = seekBar;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  /**
   * Returns the rootView reference exactly as given to the constructor.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
