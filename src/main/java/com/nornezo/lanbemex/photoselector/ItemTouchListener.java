/*
 * Tracks a finger over the photo grid and reports each new range to a FolderItemListener.
 * onInterceptTouchEvent starts a drag on ACTION_DOWN when enabled and, while active, claims the
 * gesture. onTouchEvent then turns each move into a sorted from-to range, and up or cancel ends
 * the drag. The position fields are state shared by those two calls and keep their values after
 * the drag ends.
 */
package com.nornezo.lanbemex.photoselector;

import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Drag selection over the photo grid. A long press (PhotoLongClickListener) makes it active at the
 * pressed position; moving the finger then selects the range from there to the row under it, and
 * lifting the finger ends it. enabled starts a drag without the long press.
 */
public final class ItemTouchListener implements RecyclerView.OnItemTouchListener {

    /** Told of a long press that started a drag. */
    public interface TouchCallback {
    }

    public interface LongPressCallback extends TouchCallback {
        void onLongPress(int position);
    }

    /**
     * When true, a plain touch down on a row starts the drag.
     */
    public boolean enabled;
    /**
     * While true, every event of the gesture goes to onTouchEvent and the grid does not scroll.
     */
    public boolean active;
    /**
     * The row where the drag began; endPosition below is the last row reported.
     */
    public int startPosition = RecyclerView.NO_POSITION;
    public int endPosition = RecyclerView.NO_POSITION;
    /** The lower and upper ends of the range selected so far. */
    public int downPosition = RecyclerView.NO_POSITION;
    public int upPosition = RecyclerView.NO_POSITION;
    /**
     * Held here but never called by this class.
     */
    public TouchCallback callback;
    /**
     * Receives each range; when null, moves only update the positions.
     */
    public FolderItemListener itemListener;

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent event) {
        // Only a down on an actual row starts the drag; a down on empty space leaves active false.
        if (enabled && !active && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            int position = positionAt(recyclerView, event);
            if (position != RecyclerView.NO_POSITION) {
                active = true;
                // All four positions start at the pressed row, so the first move to another row
                // yields a range from there.
                startPosition = endPosition = downPosition = upPosition = position;
            }
        }
        // Returning true makes the RecyclerView send the rest of the gesture to onTouchEvent
        // instead of scrolling.
        return active;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent event) {
        if (!active) {
            return;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE: {
                int position = positionAt(recyclerView, event);
                // Moves within the same row, or over a gap, report nothing, so the listener runs
                // once per row change.
                if (position != RecyclerView.NO_POSITION && position != endPosition) {
                    endPosition = position;
                    // Taking min and max makes upward drags work: a start at row 10 with the
                    // finger on row 4 gives the range 4 to 10.
                    downPosition = Math.min(startPosition, position);
                    upPosition = Math.max(startPosition, position);
                    if (itemListener != null) {
                        itemListener.onRangeSelected(downPosition, upPosition);
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only active is cleared; the positions keep their last values until the next drag
                // sets them.
                active = false;
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private static int positionAt(RecyclerView recyclerView, MotionEvent event) {
        // findChildViewUnder returns null between items, which becomes NO_POSITION.
        View child = recyclerView.findChildViewUnder(event.getX(), event.getY());
        return child == null ? RecyclerView.NO_POSITION : recyclerView.getChildAdapterPosition(child);
    }
}
