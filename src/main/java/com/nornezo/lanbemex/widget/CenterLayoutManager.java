/*
 * Scrolls a RecyclerView so the target item ends up centred rather than edge-aligned.
 * smoothScrollToPosition hands the position to a CenterSmoothScroller, whose calculateDtToFit
 * returns the distance between the centre of the box and the centre of the item.
 */
package com.nornezo.lanbemex.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class CenterLayoutManager extends LinearLayoutManager {
    public CenterLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public final void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        RecyclerView.SmoothScroller smoothScroller = new CenterSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    public static final class CenterSmoothScroller extends LinearSmoothScroller {
        public CenterSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public final int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // snapPreference is ignored. Example: box 0..1000 has centre 500 and view 100..300 has
            // centre 200, so the result is 300.
            return (boxStart + (boxEnd - boxStart) / 2) - ((viewStart + (viewEnd - viewStart) / 2));
        }
    }
}
