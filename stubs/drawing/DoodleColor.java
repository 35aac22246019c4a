// Stand-in for the Doodle library's color interface (cn.hzw.doodle.core.IDoodleColor), under the name the code imports.
package drawing;

import android.graphics.Paint;

/**
 * Takes only the paint, while the library's config also receives the item being drawn, and the
 * library's interface adds copy().
 */
public interface DoodleColor {
    /** Sets the paint up to draw in this color. */
    void config(Paint paint);
}
