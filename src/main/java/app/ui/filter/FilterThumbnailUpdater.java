/*
 * Posted to the UI thread by FilterBackgroundTask once per finished thumbnail. It stores the
 * bitmap in the adapter's thumbnails under the filter's position and refreshes only that row.
 */
package app.ui.filter;

import android.graphics.Bitmap;

import com.nornezo.lanbemex.activity.image.filter.SelectFiltersActivity;

import app.filelist.FilterAdapter;

public final class FilterThumbnailUpdater implements Runnable {
    public final SelectFiltersActivity activity;
    public final int position;
    public final Bitmap bitmap;

    @Override // java.lang.Runnable
    public final void run() {
        SelectFiltersActivity activity2 = this.activity;
        int pos = this.position;
        Bitmap bmp = this.bitmap;
        FilterAdapter adapter = activity2.adapter;
        adapter.thumbnails.put(pos, bmp);
        // Rebinds just this position, so thumbnails arriving one by one don't redraw the whole
        // list.
        adapter.notifyItemChanged(pos);
    }

    public FilterThumbnailUpdater(SelectFiltersActivity selectFiltersActivity, int position, Bitmap bitmap) {
        this.activity = selectFiltersActivity;
        this.position = position;
        this.bitmap = bitmap;
    }
}
