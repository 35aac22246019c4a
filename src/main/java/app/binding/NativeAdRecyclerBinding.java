/*
 * Binds a layout holding a SmartNativeAdContainer, a RecyclerView and a Toolbar under a
 * ConstraintLayout root. The constructor stores each in a public final field, so callers need no
 * view lookups.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.nornezo.lanbemex.ad.nativead.SmartNativeAdContainer;

public final class NativeAdRecyclerBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This field is typed as the concrete container class, so callers can use that class's own
   * methods without a cast.
   */
  @NonNull
  public final SmartNativeAdContainer adContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  public NativeAdRecyclerBinding(@NonNull ConstraintLayout rootView,
      @NonNull SmartNativeAdContainer adContainer, @NonNull RecyclerView recyclerView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
