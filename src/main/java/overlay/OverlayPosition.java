/*
 * Plain mutable holder whose three fields start at 0.0 until a caller sets them.
 */
package overlay;

/**
 * Where a text overlay sits on the image: x and y as fractions of the image size, and its angle
 * in degrees.
 */
public final class OverlayPosition {
    public double x;
    public double y;
    public double angle;
}
