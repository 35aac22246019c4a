package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.allen.library.SuperTextView;

/**
 * Keeps eight SuperTextView items and a Toolbar under a ConstraintLayout root.
 */
public final class SettingsBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;

    @NonNull public final SuperTextView item1;

    @NonNull public final SuperTextView item2;

    @NonNull public final SuperTextView item3;

    @NonNull public final SuperTextView item4;

    @NonNull public final SuperTextView item5;

    @NonNull public final SuperTextView item6;

    @NonNull public final SuperTextView item7;

    @NonNull public final SuperTextView item8;

    @NonNull public final Toolbar toolbar;

    /**
     * The eight items are matched by position alone. Since they share one type, a swapped pair
     * still compiles but binds the wrong item.
     */
    public SettingsBinding(@NonNull ConstraintLayout root, @NonNull SuperTextView item1,
      @NonNull SuperTextView item2, @NonNull SuperTextView item3, @NonNull SuperTextView item4,
      @NonNull SuperTextView item5, @NonNull SuperTextView item6, @NonNull SuperTextView item7,
      @NonNull SuperTextView item8, @NonNull Toolbar toolbar) {
        this.root = root;
        this.item1 = item1;
        this.item2 = item2;
        this.item3 = item3;
        this.item4 = item4;
        this.item5 = item5;
        this.item6 = item6;
        this.item7 = item7;
        this.item8 = item8;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
