/*
 * Keeps the views of a screen with a bottom navigation bar, a frame container, a RecyclerView and
 * a Toolbar under a ConstraintLayout root. Its fields match MainListBinding one for one, yet the
 * two are separate types, so an instance of one cannot be passed where the other is expected.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class BottomNavRecyclerBinding2 implements ViewBinding {
    @NonNull public final ConstraintLayout root;

    @NonNull public final BottomNavigationView bottomNav;

    @NonNull public final FrameLayout container;

    @NonNull public final RecyclerView recyclerView;

    @NonNull public final Toolbar toolbar;

    /**
     * Each reference is assigned once and cannot be replaced later, so a re-inflated layout needs
     * a new binding object.
     */
    public BottomNavRecyclerBinding2(@NonNull ConstraintLayout root,
      @NonNull BottomNavigationView bottomNav, @NonNull FrameLayout container,
      @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar) {
        this.root = root;
        this.bottomNav = bottomNav;
        this.container = container;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
