// Stand-in for the Doodle library's copy-pen location (cn.hzw.doodle.CopyLocation), under the name the code imports.
package doodle;

public final class PenState {
    public float copyStartX, copyStartY;
    public float touchStartX, touchStartY;
    public float locationX, locationY;
    public boolean up = true;
    public boolean copyPressed;

    /** True when (x, y) lies on the source marker, a circle as wide as the pen. */
    public boolean contains(float x, float y, float penSize) {
        float dx = x - locationX, dy = y - locationY;
        float radius = Math.max(penSize, 20f);
        return dx * dx + dy * dy <= radius * radius;
    }
}
