/*
 * Holds direct references to the views of a layout with a bottom navigation bar, a frame container
 * and a ViewPager2 under a ConstraintLayout root. The constructor fills every field once, and
 * getRoot hands back that root as a plain View.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class BottomNavPagerBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;

    @NonNull public final BottomNavigationView bottomNav;

    @NonNull public final FrameLayout container;

    @NonNull public final ViewPager2 pager;

    public BottomNavPagerBinding(@NonNull ConstraintLayout root,
      @NonNull BottomNavigationView bottomNav, @NonNull FrameLayout container,
      @NonNull ViewPager2 pager) {
        this.root = root;
        this.bottomNav = bottomNav;
        this.container = container;
        this.pager = pager;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
