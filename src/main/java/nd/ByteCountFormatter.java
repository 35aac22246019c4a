/*
 * Formats a byte count with binary units: below 1024 bytes as a whole number with "B", otherwise
 * to two decimals with K, M or G, using the largest unit whose threshold (2^10, 2^20 or 2^30) the
 * size reaches.
 */
package nd;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public final class ByteCountFormatter {

    public static String formatSize(long size) {
        // Locale.ENGLISH fixes '.' as the decimal separator whatever the device locale is, so 1536
        // always gives "1.50K".
        DecimalFormat twoFormatter = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.ENGLISH));
        String result;
        // Negative sizes also fall into this branch, so -5 gives "-5B".
        if (size < 1024) {
            result = size + "B";
        } else if (size < (1 << 20)) {
            result = twoFormatter.format(size / 1024d) + "K";
        } else if (size < (1 << 30)) {
            result = twoFormatter.format(size / (double) (1 << 20)) + "M";
        } else {
            result = twoFormatter.format(size / (double) (1 << 30)) + "G";
        }
        return result;
    }
}
