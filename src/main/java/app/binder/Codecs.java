/*
 * Holds parcel constants shared by the proxies; the private constructor keeps it from being
 * instantiated.
 */
package app.binder;

/**
 * Parcel conventions shared by the binder proxies.
 */
public final class Codecs {
    /** The int written before a Parcelable that is present; 0 stands for null. */
    public static final int MARKER = 1;

    private Codecs() {
    }
}
