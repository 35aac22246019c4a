/*
 * Plain mutable holder; which constructor is used decides the kind of album.
 */
package model;

/**
 * A photo album in the photo picker: the images of one directory, or, with an empty albumPath,
 * all images.
 */
public final class Album {

    public String name;
    /** Image shown for the album; null for none. */
    public String coverPath;
    /** The album's directory; empty for all images. */
    public String albumPath;
    /**
     * Set only by the all-images constructor; a directory album starts at 0 until a caller sets
     * it.
     */
    public int count;

    public Album(String name, String coverPath, String albumPath) {
        this.name = name;
        this.coverPath = coverPath;
        this.albumPath = albumPath;
    }

    /** The all-images album. */
    public Album(String name, int count) {
        // coverPath stays null here, so this album has no cover unless one is set later.
        this.name = name;
        this.albumPath = "";
        this.count = count;
    }
}
