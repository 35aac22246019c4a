// Stand-in for the Doodle library's cn.hzw.doodle.util.DrawUtil (the member the code calls).
package doodle;

public final class DrawUtil {
    private DrawUtil() {
    }

    /** Angle in degrees, 0..360, of the line from (px, py) to (x, y). */
    public static float computeAngle(float px, float py, float x, float y) {
        float angle = (float) Math.toDegrees(Math.atan2(y - py, x - px));
        return angle < 0 ? angle + 360 : angle;
    }
}
