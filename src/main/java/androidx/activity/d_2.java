/*
 * Holds stateless static helpers; the private constructor keeps the class from being instantiated.
 */
package androidx.activity;

/**
 * Static helpers the minifier pulled out of several callers.
 */
public final class d_2 {
    private d_2() {
    }

    /**
     * A stored enum ordinal as the 1-based value the enum switches use (EnumUtils.ordinal undoes
     * it).
     */
    public static int a(int ordinal) {
        return ordinal + 1;
    }

    public static String d(String first, String second, String third) {
        // Null arguments come out as the text "null" through string concatenation.
        return first + second + third;
    }
}
