/*
 * Holds two LinearLayout rows under a ConstraintLayout root as public final fields set once by the
 * constructor; getRoot returns the root as a View.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TwoRowBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;

    @NonNull public final LinearLayout row1;

    @NonNull public final LinearLayout row2;

    /**
     * row1 and row2 share a type, so their argument order alone decides which view each field
     * holds.
     */
    public TwoRowBinding(@NonNull ConstraintLayout root, @NonNull LinearLayout row1,
      @NonNull LinearLayout row2) {
        this.root = root;
        this.row1 = row1;
        this.row2 = row2;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
