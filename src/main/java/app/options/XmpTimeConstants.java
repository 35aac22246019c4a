/*
 * Sets NONE to 0 and looks up the UTC time zone at class load.
 */
package app.options;

import java.util.TimeZone;

public final class XmpTimeConstants {
    public static final int NONE;

    static {
        NONE = 0;
        TimeZone.getTimeZone("UTC");
    }
}
