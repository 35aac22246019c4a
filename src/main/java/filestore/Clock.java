/*
 * Wraps a context to give the private files and cache directory paths, plus thin java.io.File
 * helpers for checking, creating and deleting paths. No state besides the context is kept, so one
 * instance can serve any caller.
 */
package filestore;

import android.content.Context;

import java.io.File;

/** Paths and plain file operations on the app's private storage. */
public final class Clock {

    private final Context context;

    public Clock(Context context) {
        // Keeps the application context when there is one, so the helper does not hold on to the
        // passed-in activity or service.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** The app's files dir, where library files live (under myfile/, sign/...). */
    public String getFilesPath() {
        return context.getFilesDir().getAbsolutePath();
    }

    public String getCachePath() {
        return context.getCacheDir().getAbsolutePath();
    }

    public boolean exists(String path) {
        return path != null && new File(path).exists();
    }

    /** Creates the directory and any missing parents. */
    public boolean mkdirs(String path) {
        // Returns false if the directory already exists or could not be made.
        return new File(path).mkdirs();
    }

    /** Creates only the last level; its parent must exist. */
    public boolean mkdir(String path) {
        return new File(path).mkdir();
    }

    /** Deletes a file, or a directory with all it holds. A null or missing path is a no-op. */
    public boolean delete(String path) {
        if (path == null) {
            return false;
        }
        // A missing path has no children and its delete returns false, so the result is false.
        return deleteRecursively(new File(path));
    }

    private static boolean deleteRecursively(File file) {
        // Null for a plain file or a missing path, which ends the recursion; directories are
        // emptied first because delete fails on a non-empty directory.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        // Only this top-level result is returned, so a child that could not be deleted shows up
        // only as this delete failing.
        return file.delete();
    }
}
