/*
 * Pairs a rectangle with an integer rank. Its natural order puts higher ranks first, and expand()
 * grows a given rect to include a point.
 */
package seltalor;

import android.graphics.PointF;
import android.graphics.RectF;

import androidx.annotation.NonNull;

public final class RankedRect implements Comparable {
    public final RectF bounds;
    public final int rank;

    public RankedRect(@NonNull final RectF rect, int rank) {
        this.bounds = rect;
        this.rank = rank;
    }

    /**
     * Works on the rect passed in, not on bounds. Starting from an inverted rect (MAX_VALUE mins,
     * -MAX_VALUE maxes), the first point collapses it onto that point.
     */
    public final void expand(@NonNull final RectF rect, @NonNull PointF point) {
        rect.left = Math.min(rect.left, point.x);
        rect.top = Math.min(rect.top, point.y);
        rect.right = Math.max(rect.right, point.x);
        rect.bottom = Math.max(rect.bottom, point.y);
    }

    @Override
    public int compareTo(@NonNull final Object o) {
        final RankedRect rankedRect = (RankedRect) o;
        // Negating reverses the ascending order. With ranks 3 and 7, -(3 compared to 7) is 1, so 7
        // sorts first.
        return -Integer.valueOf(this.rank).compareTo(rankedRect.rank);
    }
}
