/*
 * Converts between stored int codes and zero-based positions, and lists every valid code of an
 * enum.
 */
package enums;

/**
 * Enums stored as ints: value 1 is the first constant, 2 the second and so on (0 is unset).
 */
public final class EnumUtils {

    private EnumUtils() {
    }

    /** The constant's position from 0, for switches. */
    public static int ordinal(int value) {
        // Unset, stored as 0, maps to -1; a value of 3 maps to 2.
        return value - 1;
    }

    /** The values 1..count of an enum with count constants. */
    public static int[] typeValues(int count) {
        // For count 3 this gives {1, 2, 3}; count 0 gives an empty array and a negative count
        // throws.
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }
}
