/*
 * Collects the views of a menu layout behind public final fields, filled once by a single
 * constructor; getRoot returns the ConstraintLayout root as a View. The toolbar and orientation
 * entries each come as a matching icon, row and label trio, while the remaining rows have a row
 * field only.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the PDF reader's menu sheet (ReadPdfMenuSheet): three icons, twelve rows, four labels
 * and a divider. Every reference is final once built.
 */
public final class ImageRowBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;

    @NonNull public final ImageView toolbarIcon;

    @NonNull public final ImageView orientationIcon;

    /**
     * Unlike the two icons above, this ImageView has no row or label field paired with it here.
     */
    @NonNull public final ImageView thumbnailImage;

    @NonNull public final LinearLayout signsItem;

    @NonNull public final LinearLayout addTextItem;

    @NonNull public final LinearLayout protectItem;

    @NonNull public final LinearLayout drawItem;

    @NonNull public final LinearLayout mailItem;

    @NonNull public final LinearLayout toolbarItem;

    @NonNull public final LinearLayout orientationItem;

    @NonNull public final LinearLayout pagesItem;

    @NonNull public final LinearLayout passwordItem;

    @NonNull public final LinearLayout printItem;

    @NonNull public final LinearLayout stickersItem;

    @NonNull public final LinearLayout watermarkItem;

    @NonNull public final TextView toolbarLabel;

    @NonNull public final TextView orientationLabel;

    /**
     * pathText and titleText are the two labels not paired with any row or icon field.
     */
    @NonNull public final TextView pathText;

    @NonNull public final TextView titleText;

    @NonNull public final View divider;

    /**
     * Takes twenty-one arguments, grouped by widget type in field order. Because twelve of them
     * are LinearLayouts, swapping toolbarItem and orientationItem compiles but leaves each field
     * pointing at the other entry's view.
     */
    public ImageRowBinding(@NonNull ConstraintLayout root, @NonNull ImageView toolbarIcon,
      @NonNull ImageView orientationIcon, @NonNull ImageView thumbnailImage, @NonNull LinearLayout signsItem,
      @NonNull LinearLayout addTextItem, @NonNull LinearLayout protectItem, @NonNull LinearLayout drawItem,
      @NonNull LinearLayout mailItem, @NonNull LinearLayout toolbarItem, @NonNull LinearLayout orientationItem,
      @NonNull LinearLayout pagesItem, @NonNull LinearLayout passwordItem, @NonNull LinearLayout printItem,
      @NonNull LinearLayout stickersItem, @NonNull LinearLayout watermarkItem, @NonNull TextView toolbarLabel,
      @NonNull TextView orientationLabel, @NonNull TextView pathText, @NonNull TextView titleText,
      @NonNull View divider) {
        this.root = root;
        this.toolbarIcon = toolbarIcon;
        this.orientationIcon = orientationIcon;
        this.thumbnailImage = thumbnailImage;
        this.signsItem = signsItem;
        this.addTextItem = addTextItem;
        this.protectItem = protectItem;
        this.drawItem = drawItem;
        this.mailItem = mailItem;
        this.toolbarItem = toolbarItem;
        this.orientationItem = orientationItem;
        this.pagesItem = pagesItem;
        this.passwordItem = passwordItem;
        this.printItem = printItem;
        this.stickersItem = stickersItem;
        this.watermarkItem = watermarkItem;
        this.toolbarLabel = toolbarLabel;
        this.orientationLabel = orientationLabel;
        this.pathText = pathText;
        this.titleText = titleText;
        this.divider = divider;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the ConstraintLayout root typed as View, which is what the ViewBinding interface
        // requires; code needing ConstraintLayout methods should read the root field instead.
        return root;
    }

}
