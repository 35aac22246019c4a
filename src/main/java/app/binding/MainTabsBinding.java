/*
 * Holds references to a layout that combines a BottomNavigationView, a ViewPager2, a ScanView, a
 * frame, two ImageViews, a Toolbar and a title TextView. Each is stored once by the constructor
 * and exposed as a public final field, and getRoot returns the ConstraintLayout root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.nornezo.lib.widget.ScanView;

public final class MainTabsBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView secondImageView;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final ScanView scanView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * titleText is the only TextView here and is a separate object from the Toolbar, so setting one
   * does not change the other.
   */
  @NonNull
  public final TextView titleText;

  /**
   * The nine arguments map one-to-one onto the fields in order. The two ImageViews share a type,
   * so no compiler check catches them being passed in swapped order.
   */
  public MainTabsBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView bottomNavigation, @NonNull FrameLayout frameLayout,
      @NonNull ImageView imageView, @NonNull ImageView secondImageView,
      @NonNull ViewPager2 viewPager, @NonNull ScanView scanView, @NonNull Toolbar toolbar,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.frameLayout = frameLayout;
    this.imageView = imageView;
    this.secondImageView = secondImageView;
    this.viewPager = viewPager;
    this.scanView = scanView;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
