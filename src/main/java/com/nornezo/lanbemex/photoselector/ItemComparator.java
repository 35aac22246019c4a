/*
 * Orders media items for the picker by file modification time or by name, with name breaking ties
 * in time.
 */
package com.nornezo.lanbemex.photoselector;

import java.io.File;
import java.util.Comparator;

import model.MediaItem;

/**
 * The picker's photo order, as the sort dialog lists it: 0 newest first, 1 oldest first, 2 by name.
 */
public final class ItemComparator implements Comparator<MediaItem> {
    public final int order;

    public ItemComparator(int order) {
        this.order = order;
    }

    @Override
    public int compare(MediaItem first, MediaItem second) {
        // Null names compare as the text "null" through String.valueOf.
        int byName = String.valueOf(first.name).compareToIgnoreCase(String.valueOf(second.name));
        if (order == 2) {
            return byName;
        }
        // File.lastModified gives 0 for a missing file, so such items count as oldest.
        int byTime = Long.compare(new File(first.path).lastModified(), new File(second.path).lastModified());
        // Any order other than 0 and 2 keeps ascending time, the same as 1.
        if (order == 0) {
            byTime = -byTime;
        }
        // With equal times, a.jpg sorts before B.jpg because the name comparison ignores case.
        return byTime != 0 ? byTime : byName;
    }
}
