/*
 * Holds eight SuperTextView items and a Toolbar under a ConstraintLayout root, each as a public
 * final field set once by the constructor; getRoot returns the root as a View.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.allen.library.SuperTextView;

public final class SettingsBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;

    @NonNull public final SuperTextView hGapItem;

    @NonNull public final SuperTextView marginItem;

    @NonNull public final SuperTextView filePathItem;

    @NonNull public final SuperTextView orientationItem;

    @NonNull public final SuperTextView passwordItem;

    @NonNull public final SuperTextView pageSizeItem;

    @NonNull public final SuperTextView trademarkItem;

    @NonNull public final SuperTextView vGapItem;

    @NonNull public final Toolbar toolbar;

    /**
     * After the root come eight SuperTextView arguments in the order hGapItem, marginItem,
     * filePathItem, orientationItem, passwordItem, pageSizeItem, trademarkItem, vGapItem, then the
     * Toolbar. The eight share a type, so passing passwordItem and pageSizeItem the other way
     * round compiles but makes each field refer to the other's view.
     */
    public SettingsBinding(@NonNull ConstraintLayout root, @NonNull SuperTextView hGapItem,
      @NonNull SuperTextView marginItem, @NonNull SuperTextView filePathItem, @NonNull SuperTextView orientationItem,
      @NonNull SuperTextView passwordItem, @NonNull SuperTextView pageSizeItem, @NonNull SuperTextView trademarkItem,
      @NonNull SuperTextView vGapItem, @NonNull Toolbar toolbar) {
        this.root = root;
        this.hGapItem = hGapItem;
        this.marginItem = marginItem;
        this.filePathItem = filePathItem;
        this.orientationItem = orientationItem;
        this.passwordItem = passwordItem;
        this.pageSizeItem = pageSizeItem;
        this.trademarkItem = trademarkItem;
        this.vGapItem = vGapItem;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
