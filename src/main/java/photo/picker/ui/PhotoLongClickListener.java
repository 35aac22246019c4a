/*
 * On a long press, arms the activity's ItemTouchListener with the pressed position and, when its
 * callback is a LongPressCallback, reports the press to it.
 */
package photo.picker.ui;

import android.view.View;

import com.nornezo.lanbemex.photoselector.ItemTouchListener;
import com.nornezo.lanbemex.photoselector.PhotoSelectorActivity;

import model.MediaItem;

public final class PhotoLongClickListener implements View.OnLongClickListener {
    public final PhotoAdapter adapter;
    public final PhotoAdapter.PhotoViewHolder holder;
    public PhotoLongClickListener(PhotoAdapter adapter, MediaItem photo, PhotoAdapter.PhotoViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View view) {
        PhotoAdapter photoAdapter = this.adapter;
        PhotoAdapter.SelectionCallback callback = photoAdapter.selectionCallback;
        // The adapter position counts the extra leading cell when PhotoAdapter shows one.
        int p = this.holder.getAdapterPosition();
        ItemTouchListener itemTouchListener = ((PhotoSelectorActivity.SelectionHandler) callback).activity.touchListener;
        // All four positions start at the pressed cell, so the gesture begins as a range of one
        // item.
        itemTouchListener.active = true;
        itemTouchListener.startPosition = p;
        itemTouchListener.endPosition = p;
        itemTouchListener.downPosition = p;
        itemTouchListener.upPosition = p;
        ItemTouchListener.TouchCallback touchCallback = itemTouchListener.callback;
        if (touchCallback != null && (touchCallback instanceof ItemTouchListener.LongPressCallback)) {
            ((ItemTouchListener.LongPressCallback) touchCallback).onLongPress(p);
            // Both paths return false, so the long click is reported as not consumed.
            return false;
        }
        return false;
    }
}
