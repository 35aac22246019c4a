/*
 * Keeps the views of a screen with a bottom navigation bar, a frame container, a RecyclerView and
 * a Toolbar under a ConstraintLayout root. Each field is set once by the constructor, and getRoot
 * exposes the root as a View for code written against the ViewBinding interface.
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

public final class MainListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final BottomNavigationView bottomNav;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Every parameter has a distinct type, so swapping any two arguments fails to compile rather
     * than binding the wrong view.
     */
    public MainListBinding(
            @NonNull ConstraintLayout root,
            @NonNull BottomNavigationView bottomNav,
            @NonNull FrameLayout container,
            @NonNull RecyclerView recyclerView,
            @NonNull Toolbar toolbar
    ) {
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
