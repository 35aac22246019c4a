package drawable;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class DrawableTintHelper {

    /**
     * Creates a color filter from a tint and tint mode for the drawable's current state,
     * or returns null if either of them is missing.
     */
    @Nullable
    public static PorterDuffColorFilter createTintFilter(
        @NonNull Drawable tintableDrawable,
        @Nullable ColorStateList tint,
        @Nullable PorterDuff.Mode tintMode) {
        if (tint == null || tintMode == null) {
            return null;
        }

        // Picks the tint for the drawable's current state set. A state list with no matching entry
        // falls back to transparent, and that color is still applied.
        final int color = tint.getColorForState(tintableDrawable.getState(), Color.TRANSPARENT);
        return new PorterDuffColorFilter(color, tintMode);
    }
}
