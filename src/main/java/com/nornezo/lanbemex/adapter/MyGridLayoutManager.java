/*
 * Wraps GridLayoutManager.onLayoutChildren in a catch of IndexOutOfBoundsException and logs a
 * warning instead of letting that layout pass crash.
 */
package com.nornezo.lanbemex.adapter;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** GridLayoutManager that skips a layout pass on RecyclerView's "Inconsistency detected" error. */
public class MyGridLayoutManager extends GridLayoutManager {

    public MyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.w("MyGridLayoutManager", "layout skipped", e);
        }
    }
}
