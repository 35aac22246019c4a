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
 * Holds final references to a settings-style screen: a toolbar, a list, a button, a divider and
 * eight SuperTextView rows.
 */
public final class SettingsMenuBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SuperTextView superTextView1;

  @NonNull
  public final SuperTextView superTextView2;

  @NonNull
  public final SuperTextView superTextView3;

  @NonNull
  public final SuperTextView superTextView4;

  @NonNull
  public final SuperTextView superTextView5;

  @NonNull
  public final SuperTextView superTextView6;

  @NonNull
  public final SuperTextView superTextView7;

  @NonNull
  public final SuperTextView superTextView8;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The eight SuperTextView parameters share one type. Swapping two of them still compiles and
   * silently binds the wrong view, so keep the argument order matching the field names.
   */
  public SettingsMenuBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull View divider, @NonNull RecyclerView recyclerView,
      @NonNull SuperTextView superTextView1, @NonNull SuperTextView superTextView2,
      @NonNull SuperTextView superTextView3, @NonNull SuperTextView superTextView4,
      @NonNull SuperTextView superTextView5, @NonNull SuperTextView superTextView6,
      @NonNull SuperTextView superTextView7, @NonNull SuperTextView superTextView8,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.button = button;
    this.divider = divider;
    this.recyclerView = recyclerView;
    this.superTextView1 = superTextView1;
    this.superTextView2 = superTextView2;
    this.superTextView3 = superTextView3;
    this.superTextView4 = superTextView4;
    this.superTextView5 = superTextView5;
    this.superTextView6 = superTextView6;
    this.superTextView7 = superTextView7;
    this.superTextView8 = superTextView8;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the same ConstraintLayout as rootView, so callers may cast it back to
    // ConstraintLayout.
    return rootView;
  }

}
