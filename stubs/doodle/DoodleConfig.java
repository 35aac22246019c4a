// Stand-in for the Doodle library's listener (cn.hzw.doodle.IDoodleListener): the view reports that it is
// ready and hands over the saved bitmap. The tree names each method twice; the view calls both names.
package doodle;

import android.graphics.Bitmap;

public interface DoodleConfig {
    /** The view has its size and can be drawn on. */
    default void onRenderComplete() {
    }

    default void applyPenSettings() {
    }

    /** The doodle was flattened into bitmap; run callback when it has been stored. */
    default void onPageBitmapReady(Bitmap bitmap, Runnable callback) {
    }

    default void save(Bitmap bitmap, Runnable callback) {
    }
}
