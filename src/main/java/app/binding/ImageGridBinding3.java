/*
 * Holds six ImageViews and six LinearLayout rows under a ConstraintLayout root, each set once by
 * the constructor and exposed as a public final field; getRoot returns the root typed as View.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ImageGridBinding3 implements ViewBinding {
    @NonNull public final ConstraintLayout root;

    @NonNull public final ImageView image1;

    @NonNull public final ImageView image2;

    @NonNull public final ImageView image3;

    @NonNull public final ImageView image4;

    @NonNull public final ImageView image5;

    @NonNull public final ImageView image6;

    @NonNull public final LinearLayout row1;

    @NonNull public final LinearLayout row2;

    @NonNull public final LinearLayout row3;

    @NonNull public final LinearLayout row4;

    @NonNull public final LinearLayout row5;

    @NonNull public final LinearLayout row6;

    /**
     * Images come first and rows second, each group in numeric order. Since twelve arguments share
     * two types, a swapped pair inside either group compiles silently and leaves, say, image2
     * pointing at the view meant for image3.
     */
    public ImageGridBinding3(@NonNull ConstraintLayout root, @NonNull ImageView image1,
      @NonNull ImageView image2, @NonNull ImageView image3, @NonNull ImageView image4,
      @NonNull ImageView image5, @NonNull ImageView image6, @NonNull LinearLayout row1,
      @NonNull LinearLayout row2, @NonNull LinearLayout row3, @NonNull LinearLayout row4,
      @NonNull LinearLayout row5, @NonNull LinearLayout row6) {
        this.root = root;
        this.image1 = image1;
        this.image2 = image2;
        this.image3 = image3;
        this.image4 = image4;
        this.image5 = image5;
        this.image6 = image6;
        this.row1 = row1;
        this.row2 = row2;
        this.row3 = row3;
        this.row4 = row4;
        this.row5 = row5;
        this.row6 = row6;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // The same root object is returned on every call, so callers comparing it by identity get
        // a stable result.
        return root;
    }

}
