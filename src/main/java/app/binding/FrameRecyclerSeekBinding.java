/*
 * Holds a frame container, a list and a seek bar under a ConstraintLayout root, with no toolbar.
 * MainBinding keeps one of these as frameRecyclerLayout, so the main screen reaches these views
 * through that field.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FrameRecyclerSeekBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SeekBar seekBar;

  /**
   * The four parameter types all differ, so a reordered call does not compile.
   */
  public FrameRecyclerSeekBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameContainer, @NonNull RecyclerView recyclerView,
      @NonNull SeekBar seekBar) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
    this.recyclerView = recyclerView;
    this.seekBar = seekBar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
