/*
 * Plain holder: the constructor stores its four values as given, with no checks, and every field
 * stays public and mutable.
 */
package model;

/**
 * A photo in the photo picker. type 1 is a photo from the device albums, 2 one just taken or
 * added; path is the file to use, albumPath the photo's original file, which identifies it in
 * the album and selection lists.
 */
public final class MediaItem {

    /**
     * Values other than 1 and 2 are stored just the same; nothing here checks them.
     */
    public int type;
    public String name;
    public String path;
    public String albumPath;

    public MediaItem(int type, String name, String path, String albumPath) {
        this.type = type;
        this.name = name;
        this.path = path;
        this.albumPath = albumPath;
    }
}
