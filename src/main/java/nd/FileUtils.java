/*
 * Static file helpers: turning an absolute path into breadcrumb folder entries, recursive deletion
 * that renames each item before deleting it, reading an extension, and four comparators that put
 * directories before files and then order by name, newest modification time or size.
 */
package nd;

import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import app.files.storage.FileEntry;

public final class FileUtils {

    /**
     * Replaces every occurrence of each storage root, not only a prefix: with roots
     * ["/storage/emulated/0", "/sd"], "/storage/emulated/0/DCIM" becomes "/Storage/DCIM" and
     * yields the entries Storage and DCIM.
     */
    public static List<FileEntry> parseStoragePaths(List<String> storagePaths, String path) {
        List<FileEntry> result = new ArrayList<>();
        for (int i = 0; i < storagePaths.size(); i++) {
            path = path.replace(storagePaths.get(i), i == 0 ? "/Storage" : "/SDCard" + i);
        }
        // substring(1) drops the first character, expected to be the leading slash; an empty path
        // yields an empty list.
        List<String> items = !TextUtils.isEmpty(path) ? Arrays.asList(path.substring(1, path.length()).split("/")) : new ArrayList<String>();
        for (String item : items) {
            // Each segment is a folder, shown by name.
            result.add(new FileEntry(1, null, item, null, item));
        }
        return result;
    }

    /**
     * Delete recursively
     *
     * @param file File
     */
    public static boolean deleteRecursively(File file) {
        boolean result = false;
        if (file.isFile()) {
            result = deleteFile(file);
        } else {
            // listFiles returns null when this is not a directory or cannot be read, and that case
            // returns false.
            File[] files = file.listFiles();
            if (files == null) {
                return false;
            }
            // An empty directory returns false and is left in place; for a non-empty one, the top
            // directory itself is never deleted here, only its contents.
            if (files.length != 0) {
                for (File subFile : files) {
                    // Children are emptied recursively before the subdirectory itself is removed,
                    // and result holds only the outcome for the last child processed.
                    result = deleteRecursively(subFile);
                    if (subFile.isDirectory()) {
                        result = deleteFile(subFile);
                    }
                }
            } else {
                return false;
            }
        }
        return result;
    }

    public static boolean deleteFile(File file) {
        // The new name is the original path with the current millisecond time appended; the
        // renameTo result is ignored, so a failed rename makes delete on the missing new path
        // return false.
        File to = new File(file.getAbsolutePath() + System.currentTimeMillis());
        file.renameTo(to);
        return to.delete();
    }

    public static String getFileExtension(String path) {
        // Uses the last dot anywhere in the path: "a/b.jpg" gives "jpg", while "a.b/c" gives
        // "b/c".
        int dotPosition = path.lastIndexOf('.');
        if (dotPosition >= 0) {
            return path.substring(dotPosition + 1);
        }
        // A path with no dot gets the literal "ext".
        return "ext";
    }

    public static final class NameOrderComparator implements Comparator {

        public int compare(Object o1, Object o2) {
            File f1 = (File) o1;
            File f2 = (File) o2;

            // A null file sorts before a non-null one; among non-null files, directories come
            // first, then case-insensitive name order.
            if ((f1 != null) && (f2 != null)) {
                if (f1.isDirectory() && f2.isFile()) {
                    return -1;
                } else if (f1.isFile() && f2.isDirectory()) {
                    return 1;
                } else {
                    return f1.getName().compareToIgnoreCase(f2.getName());
                }
            } else if (f1 == null) {
                return -1;
            }

            return 1;
        }
    }

    public static final class DirFirstNameComparator implements Comparator {

        public int compare(Object o1, Object o2) {
            File f1 = (File) o1;
            File f2 = (File) o2;

            if ((f1 != null) && (f2 != null)) {
                if (f1.isDirectory() && f2.isFile()) {
                    return -1;
                } else if (f1.isFile() && f2.isDirectory()) {
                    return 1;
                } else {
                    return f1.getName().compareToIgnoreCase(f2.getName());
                }
            } else if (f1 == null) {
                return -1;
            }

            return 1;
        }
    }

    public static final class LastModifiedComparator implements Comparator {

        public int compare(Object o1, Object o2) {
            File f1 = (File) o1;
            File f2 = (File) o2;

            if ((f1 != null) && (f2 != null)) {
                if (f1.isDirectory() && f2.isFile()) {
                    return -1;
                } else if (f1.isFile() && f2.isDirectory()) {
                    return 1;
                } else {
                    // Arguments are swapped so the most recently modified file comes first.
                    return Long.compare(f2.lastModified(), f1.lastModified());
                }
            } else if (f1 == null) {
                return -1;
            }

            return 1;
        }
    }

    public static final class SizeComparator implements Comparator {

        public int compare(Object o1, Object o2) {
            File f1 = (File) o1;
            File f2 = (File) o2;

            if ((f1 != null) && (f2 != null)) {
                if (f1.isDirectory() && f2.isFile()) {
                    return -1;
                } else if (f1.isFile() && f2.isDirectory()) {
                    return 1;
                } else {
                    // Ascending by File.length, smallest first, within the directories-first
                    // grouping.
                    return Long.compare(f1.length(), f2.length());
                }
            } else if (f1 == null) {
                return -1;
            }

            return 1;
        }
    }
}
