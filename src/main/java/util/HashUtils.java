/*
 * Static helpers only; the private constructor prevents instances.
 */
package util;

/** Small helpers shared by hashCode methods and log texts. */
public final class HashUtils {

    private HashUtils() {
    }

    /** One step of a hashCode fold: (acc + value's hash, 0 for null) * multiplier. */
    public static int combine(String value, int acc, int multiplier) {
        return (acc + (value == null ? 0 : value.hashCode())) * multiplier;
    }

    /**
     * The same fold step for an int, e.g. (1 + 2) * 31 = 93; large values wrap around as Java int
     * arithmetic does.
     */
    public static int combine(int value, int acc, int multiplier) {
        return (acc + value) * multiplier;
    }

    /** The text followed by the number, e.g. ("rating", 3) gives "rating3". */
    public static String format(String text, int number) {
        return text + number;
    }
}
