/*
 * Turns a dragged grid range into additions to the picker's selection. It maps grid positions to
 * photo indexes and stops at the configured limit.
 */
package com.nornezo.lanbemex.photoselector;

import model.MediaItem;
import photo.picker.ui.PhotoAdapter;

/**
 * Adds the photos of a dragged range to the selection. Photos already selected stay as they are,
 * and the picker's maximum count is kept.
 */
public final class FolderItemListener {
    public final PhotoSelectorActivity host;

    public FolderItemListener(PhotoSelectorActivity host) {
        this.host = host;
    }

    /** from and to are grid positions, the camera tile included. */
    public final void onRangeSelected(int from, int to) {
        PhotoAdapter adapter = host.photoAdapter;
        // When the camera tile is shown it takes grid position 0, so grid position 5 then maps to
        // photo index 4.
        int offset = adapter.showCamera ? 1 : 0;
        for (int position = from; position <= to; position++) {
            int index = position - offset;
            // Positions outside the photo list, such as the camera tile itself (index -1), are
            // skipped rather than ending the loop.
            if (index < 0 || index >= adapter.photos.size()) {
                continue;
            }
            // Break rather than continue: once the selection is full, no later photo in the range
            // can be added.
            if (host.selectedAdapter.items.size() >= host.config.maxLimit) {
                break;
            }
            MediaItem photo = adapter.photos.get(index);
            // The whole range is passed on every move, so this check keeps photos added by an
            // earlier move from being added again.
            if (host.selectedAdapter.countMatching(photo.albumPath) == 0) {
                host.addPhoto(photo, host::refreshPhotos);
                host.photoRecyclerView.post(new app.dispatch.ArgRunner(this, position, 5));
            }
        }
    }
}
