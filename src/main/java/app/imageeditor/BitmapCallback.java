/*
 * Receives a finished bitmap, as CurvesDialog's save does through bitmapCallback.
 */
package app.imageeditor;

import android.graphics.Bitmap;

public interface BitmapCallback {
    void onBitmapReady(Bitmap bitmap);
}
