/*
 * Plain string joining with no checks on its inputs.
 */
package app.util;

import java.io.File;

/** File name and path building. */
public final class PathUtils {

    private PathUtils() {
    }

    /** dir and name joined with the file separator. */
    public static String join(String dir, String name) {
        // Nothing is trimmed, so a dir ending in a separator gives a doubled one, as in "a//b".
        return dir + File.separator + name;
    }

    /** Appends a and b to the builder and returns its text. */
    public static String concat(StringBuilder sb, String a, String b) {
        // The builder itself is changed, so any earlier text stays in front of a and b.
        return sb.append(a).append(b).toString();
    }
}
