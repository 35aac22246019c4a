/*
 * View binding that holds a CoordinatorLayout root and two TextViews, all passed in through the
 * constructor. getRoot returns the layout typed as a plain View, so callers can attach it without
 * knowing the concrete layout class.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

public final class CoordinatorBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout root;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    public CoordinatorBinding(
            @NonNull CoordinatorLayout root,
            @NonNull TextView firstText,
            @NonNull TextView secondText) {
        this.root = root;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
