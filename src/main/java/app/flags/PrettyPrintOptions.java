/*
 * Flag set that starts with value 24, which sets bits 8 and 16, so isIndentEnabled() is true by
 * default.
 */
package app.flags;

public final class PrettyPrintOptions extends BitOptions {
    public PrettyPrintOptions() {
        setBit(24, true);
    }

    @Override
    public final int allowedMask() {
        return 61;
    }

    public final boolean isIndentEnabled() {
        return hasBit(8);
    }
}
