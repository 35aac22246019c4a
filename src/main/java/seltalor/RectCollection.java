/*
 * Holds ranked rectangles and works on them through a RectMapper. transform() maps each
 * rectangle's four corners and keeps the axis-aligned box around them, with the same rank.
 * takeTop() sorts by rank, maps every rect to a result type and returns the first numElements.
 */
package seltalor;

import android.graphics.PointF;
import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RectCollection {
    @VisibleForTesting
    public final List<RankedRect> rects;

    /**
     * Creates a RectCollection from a list of ranked rects.
     */
    public RectCollection(@NonNull final List<RankedRect> rects) {
        // The list is stored without copying, so the in-place sort in takeTop() also reorders the
        // caller's list.
        this.rects = rects;
    }

    /** Sorts the rects by rank, highest first, and maps the top numElements of them. */
    @NonNull
    public final <T> List<T> takeTop(int numElements, @NonNull final RectMapper<T> screenMapper) {
        final ArrayList<T> r = new ArrayList<>();
        // Sorts in place with RankedRect.compareTo, highest rank first.
        Collections.sort(rects);
        for (RankedRect rank: rects) {
            // Every rect is mapped, including those beyond numElements.
            r.add(screenMapper.mapRect(rank.bounds, rank.rank));
        }
        // Returns a subList view. A numElements above the size returns everything, and a negative
        // value makes subList throw IndexOutOfBoundsException.
        return r.subList(0, Math.min(numElements, r.size()));
    }

    @NonNull
    public final RectCollection transform(@NonNull final RectMapper rectMapper) {
        final ArrayList<RankedRect> rects = new ArrayList<>();
        for (RankedRect rank: this.rects) {
            // Starts inverted so that the first expand() sets the box to exactly the first mapped
            // corner.
            RectF out = new RectF(Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE);
            PointF p = new PointF();

            p.set(rank.bounds.left, rank.bounds.top);
            // Corners go through mapPoint in the order top-left, top-right, bottom-right,
            // bottom-left. For example, with a mapping (x,y)->(-y,x), the rect (0,0,2,1) maps to
            // the corners (0,0), (0,2), (-1,2) and (-1,0), giving the box (-1,0,0,2).
            PointF mapped = rectMapper.mapPoint(p);
            rank.expand(out, mapped);

            mapped.set(rank.bounds.right, rank.bounds.top);
            mapped = rectMapper.mapPoint(mapped);
            rank.expand(out, mapped);

            mapped.set(rank.bounds.right, rank.bounds.bottom);
            mapped = rectMapper.mapPoint(mapped);
            rank.expand(out, mapped);

            mapped.set(rank.bounds.left, rank.bounds.bottom);
            mapped = rectMapper.mapPoint(mapped);
            rank.expand(out, mapped);

            rects.add(new RankedRect(out, rank.rank));
        }
        return new RectCollection(rects);
    }


}
