/*
 * A FileFilter for listFiles that rejects dot-prefixed names, such as ".nomedia", and keeps both
 * files and folders.
 */
package app.util;

import java.io.File;
import java.io.FileFilter;

/** Lists what a file browser shows: everything except hidden entries (names starting with a dot). */
public final class DefaultFileFilter implements FileFilter {

    @Override
    public boolean accept(File file) {
        return !file.getName().startsWith(".");
    }
}
