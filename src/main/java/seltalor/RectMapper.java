package seltalor;

import android.graphics.PointF;
import android.graphics.RectF;

import androidx.annotation.NonNull;

/**
 * A generic interface for mapping rects and points.
 */
public interface RectMapper<T> {
    /** Maps the rect together with its rank */
    @NonNull
    T mapRect(@NonNull RectF rect, int rank);

    /** Maps a single point */
    @NonNull
    PointF mapPoint(@NonNull PointF point);
}
