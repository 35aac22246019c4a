/*
 * Holds three LinearLayout panels under a ConstraintLayout root as public final fields set once by
 * the constructor, with getRoot returning the root as a View.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LinearTripleBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final LinearLayout panelOne;

    @NonNull
    public final LinearLayout panelTwo;

    @NonNull
    public final LinearLayout panelThree;

    /**
     * The three panels share one type, so their order here alone decides which view ends up in
     * panelOne, panelTwo and panelThree.
     */
    public LinearTripleBinding(
            @NonNull ConstraintLayout root,
            @NonNull LinearLayout panelOne,
            @NonNull LinearLayout panelTwo,
            @NonNull LinearLayout panelThree
    ) {
        this.root = root;
        this.panelOne = panelOne;
        this.panelTwo = panelTwo;
        this.panelThree = panelThree;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
