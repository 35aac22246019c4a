/*
 * Mutable row object for one directory entry, holding display text for size and date and keeping
 * the folder flag as an int; the constructor sets every public field.
 */
package app.files.storage;

/**
 * One row of a Wi-Fi transfer file listing: isDir 1 for a folder, 0 for a file; size, name and
 * lastModified as shown; path, the id the client sends back.
 */
public final class FileEntry {

    public int isDir;
    public String size;
    public String name;
    public String lastModified;
    public String path;

    public FileEntry(int isDir, String size, String name, String lastModified, String path) {
        this.isDir = isDir;
        this.size = size;
        this.name = name;
        this.lastModified = lastModified;
        this.path = path;
    }
}
