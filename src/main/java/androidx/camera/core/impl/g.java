/*
 * Puts a freshly loaded filter list into SelectFiltersActivity's adapter, replacing whatever it
 * held. first is the activity and second the list; kind only picks the branch, and every value
 * takes the same one.
 */
package androidx.camera.core.impl;

import com.nornezo.lanbemex.activity.image.filter.SelectFiltersActivity;

import java.util.List;

import com.nornezo.lanbemex.activity.image.filter.GpuFilterLoader;

/**
 * Runnable whose action is picked by kind; first and second must be the types that kind's branch
 * casts to.
 */
public final class g implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public g(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                // The loaded filter list is shown before any thumbnail exists.
                SelectFiltersActivity activity = (SelectFiltersActivity) this.first;
                List<GpuFilterLoader.FilterInfo> filters = (List<GpuFilterLoader.FilterInfo>) this.second;
                // Clearing and refilling keeps the adapter's own list object, so
                // notifyDataSetChanged must follow to redraw. Because that touches the
                // RecyclerView, this runnable has to run on the UI thread.
                activity.adapter.filters.clear();
                activity.adapter.filters.addAll(filters);
                activity.adapter.notifyDataSetChanged();
            }
        }
    }
}
