/*
 * Holds a PhotoView, a ScanView, a BottomNavigationView and a Toolbar from one layout, each stored
 * by the constructor in a public final field.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.nornezo.lib.widget.ScanView;

public final class PhotoScanBinding implements ViewBinding {

  /**
   * The root is a LinearLayout, not a ConstraintLayout as in most other bindings here, so code
   * that casts the result of getRoot must expect that type.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final PhotoView photoView;

  @NonNull
  public final ScanView scanView;

  @NonNull
  public final Toolbar toolbar;

  public PhotoScanBinding(@NonNull LinearLayout rootView,
      @NonNull BottomNavigationView bottomNavigation, @NonNull PhotoView photoView,
      @NonNull ScanView scanView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.photoView = photoView;
    this.scanView = scanView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
