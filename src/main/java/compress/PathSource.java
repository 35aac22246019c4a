/*
 * Holds one image path, stored as given with no check, for ImageCompressor to read.
 */
package compress;

/**
 * An image file given to ImageCompressor by its path.
 */
public final class PathSource {
    public final String path;

    public PathSource(String path) {
        this.path = path;
    }
}
