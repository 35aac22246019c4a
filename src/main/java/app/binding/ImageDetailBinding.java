/*
 * Holds final references to the views of a detail layout: one ImageView, eleven LinearLayout rows,
 * four TextView labels and a divider, all under a ConstraintLayout root. The constructor is the
 * only place the fields are set, and getRoot returns the root widened to View.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ImageDetailBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;

    @NonNull public final ImageView icon;

    @NonNull public final LinearLayout row1;

    @NonNull public final LinearLayout row2;

    @NonNull public final LinearLayout row3;

    @NonNull public final LinearLayout row4;

    @NonNull public final LinearLayout row5;

    @NonNull public final LinearLayout row6;

    @NonNull public final LinearLayout row7;

    @NonNull public final LinearLayout row8;

    @NonNull public final LinearLayout row9;

    @NonNull public final LinearLayout row10;

    @NonNull public final LinearLayout row11;

    @NonNull public final TextView label1;

    @NonNull public final TextView label2;

    @NonNull public final TextView label3;

    @NonNull public final TextView label4;

    /**
     * Typed as plain View, so only base View calls such as setVisibility are available on it
     * without a cast.
     */
    @NonNull public final View divider;

    /**
     * Parameter order is the only thing tying each argument to its field. Because eleven
     * LinearLayouts sit side by side, passing row4 and row5 the other way round still compiles,
     * but then row4 refers to the fifth row's view and row5 to the fourth's.
     */
    public ImageDetailBinding(@NonNull ConstraintLayout root, @NonNull ImageView icon,
      @NonNull LinearLayout row1, @NonNull LinearLayout row2, @NonNull LinearLayout row3,
      @NonNull LinearLayout row4, @NonNull LinearLayout row5, @NonNull LinearLayout row6,
      @NonNull LinearLayout row7, @NonNull LinearLayout row8, @NonNull LinearLayout row9,
      @NonNull LinearLayout row10, @NonNull LinearLayout row11, @NonNull TextView label1,
      @NonNull TextView label2, @NonNull TextView label3, @NonNull TextView label4,
      @NonNull View divider) {
        this.root = root;
        this.icon = icon;
        this.row1 = row1;
        this.row2 = row2;
        this.row3 = row3;
        this.row4 = row4;
        this.row5 = row5;
        this.row6 = row6;
        this.row7 = row7;
        this.row8 = row8;
        this.row9 = row9;
        this.row10 = row10;
        this.row11 = row11;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
        this.divider = divider;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
