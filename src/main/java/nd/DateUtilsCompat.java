/*
 * Extends DateUtils so its static helpers are reachable through this class, and adds DEFAULT_FLAGS
 * of zero, meaning no format flag is set.
 */
package nd;

import android.text.format.DateUtils;

public final class DateUtilsCompat extends DateUtils {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
    }
}
