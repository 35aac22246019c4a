/*
 * Binds a FrameLayout root together with a nested ShimmerTextBinding; views inside that nested
 * object are reached through its own fields, not through fields of this class.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FrameContainerBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final ShimmerTextBinding contentInclude;

    public FrameContainerBinding(
            @NonNull FrameLayout root,
            @NonNull ShimmerTextBinding contentInclude
    ) {
        this.root = root;
        this.contentInclude = contentInclude;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the FrameLayout, not the nested binding's root.
        return root;
    }
}
