/*
 * Puts the same guard as MyGridLayoutManager over LinearLayoutManager, with a default constructor
 * and one that takes an orientation.
 */
package com.nornezo.lanbemex.adapter;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * LinearLayoutManager that survives RecyclerView's "Inconsistency detected" error: the adapters
 * change their item lists in place, and a layout pass that meets a list already changed but not
 * yet notified is skipped instead of crashing.
 */
public class MyLinearLayoutManager extends LinearLayoutManager {

    public MyLinearLayoutManager(Context context) {
        super(context);
    }

    public MyLinearLayoutManager(Context context, int orientation) {
        // false means the layout is never reversed, so the first item sits at the start.
        super(context, orientation, false);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // Logged under this class's own tag, so its skips can be told apart from the grid's.
            Log.w("MyLinearLayoutManager", "layout skipped", e);
        }
    }
}
