/*
 * Holds the views of a layout with a floating action button, a frame container, a toolbar and a
 * title text under a ConstraintLayout root. Every field is final and set once by the constructor,
 * so a binding always points at the same views.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FabFrameBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  /**
   * Each parameter has a distinct type, so the compiler catches a reordered call.
   */
  public FabFrameBinding(@NonNull ConstraintLayout rootView, @NonNull FloatingActionButton fab,
      @NonNull FrameLayout frameContainer, @NonNull Toolbar toolbar,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.fab = fab;
    this.frameContainer = frameContainer;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }

  /**
   * Returns the root exactly as passed to the constructor.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
