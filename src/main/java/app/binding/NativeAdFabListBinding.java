/*
 * Holds the views of a list screen that also carries an ad container and a floating action button,
 * all under a ConstraintLayout root. The constructor stores the six views in final fields, and
 * getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.nornezo.lanbemex.ad.nativead.SmartNativeAdContainer;

public final class NativeAdFabListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as SmartNativeAdContainer rather than as a plain View, so callers can use that class's
   * own methods without a cast.
   */
  @NonNull
  public final SmartNativeAdContainer adContainer;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  public NativeAdFabListBinding(@NonNull ConstraintLayout rootView,
      @NonNull SmartNativeAdContainer adContainer, @NonNull FloatingActionButton fab,
      @NonNull FrameLayout frameLayout, @NonNull RecyclerView recyclerView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.fab = fab;
    this.frameLayout = frameLayout;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
