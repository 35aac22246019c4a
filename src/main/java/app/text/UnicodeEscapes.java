/*
 * Matches a literal backslash, then u, then exactly four hex digits in either case.
 */
package app.text;

import java.util.regex.Pattern;

public final class UnicodeEscapes {
    public static final Pattern escapePattern = Pattern.compile("\\\\u[0-9a-fA-F]{4}");
}
