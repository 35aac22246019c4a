/*
 * Holds the views of a list screen with a floating action button: a LinearLayout root, a
 * FloatingActionButton, a RecyclerView and a toolbar, each stored once by the constructor. getRoot
 * returns the LinearLayout root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class LinearFabListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  public LinearFabListBinding(@NonNull LinearLayout rootView,
      @NonNull FloatingActionButton fab, @NonNull RecyclerView recyclerView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.fab = fab;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  /**
   * Returns the LinearLayout widened to View, as the ViewBinding interface requires.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
