/*
 * Gives albums in the folder list a total order by path emptiness, then count, then name, each
 * step used only when the previous one ties.
 */
package com.nornezo.lanbemex.photoselector;

import java.util.Comparator;

import model.Album;

/**
 * The all-images album (empty path) first, then the albums with more images, then by name.
 */
public final class FolderComparator implements Comparator<Album> {
    @Override
    public int compare(Album first, Album second) {
        // A null path counts as empty, so either marks the all-images entry; two such entries are
        // then compared by count and name.
        boolean firstAll = first.albumPath == null || first.albumPath.isEmpty();
        boolean secondAll = second.albumPath == null || second.albumPath.isEmpty();
        if (firstAll != secondAll) {
            return firstAll ? -1 : 1;
        }
        if (first.count != second.count) {
            // The arguments are swapped for descending order: counts 10 and 3 give compare(3, 10),
            // which is negative, so the larger album comes first.
            return Integer.compare(second.count, first.count);
        }
        // String.valueOf turns a null name into the text "null" instead of throwing.
        return String.valueOf(first.name).compareToIgnoreCase(String.valueOf(second.name));
    }
}
