// Stand-in for the Doodle library's scale detector state (cn.forward.androids.ScaleGestureDetectorApi27).
package gesture;

public final class ScaleEvent {
    /**
     * Set by hand here, while the library's detector works out the focus and factor from the
     * touches.
     */
    public float focusX;
    public float focusY;
    public float scaleFactor = 1f;

    public float getScaleFactor() {
        return scaleFactor;
    }
}
