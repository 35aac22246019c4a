/*
 * Turns an int into its decimal text with String.valueOf, so 2 becomes "2"; the private
 * constructor keeps the class from being instantiated.
 */
package androidx.fragment.app;

/**
 * Static helper the minifier pulled out of its callers.
 */
public final class a {
    private a() {
    }

    /** The logged name of a 1-based tool type value. */
    public static String d(int type) {
        return String.valueOf(type);
    }
}
