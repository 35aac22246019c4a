/*
 * Returns a fixed library version string from toString and holds no state.
 */
package app.options;

public final class XmpVersion {
    @Override
    public final String toString() {
        return "Adobe XMP Core 5.1.0-jc003";
    }
}
