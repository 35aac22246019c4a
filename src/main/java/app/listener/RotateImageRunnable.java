/*
 * Does the bitmap work on whatever thread runs it. It reads the view's current drawable as a
 * bitmap and builds a rotated copy. Only the view update is posted to the UI thread, through
 * ImageUpdateRunnable kind 0, which sets the bitmap and redraws.
 */
package app.listener;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.widget.ImageView;

import com.github.chrisbanes.photoview.PhotoView;
import com.nornezo.lanbemex.activity.AdjustBatchActivity;

import app.core.ImageUtil;

// Rotates the image shown in the view by the given angle
public final class RotateImageRunnable implements Runnable {
    public final AdjustBatchActivity activity;
    public final PhotoView view;
    public final float angle;

    public RotateImageRunnable(AdjustBatchActivity activity, PhotoView photoView, float f) {
        this.activity = activity;
        this.view = photoView;
        this.angle = f;
    }

    @Override
    public void run() {
        Activity activity2 = this.activity;
        ImageView imageView = this.view;
        // An empty view, or a drawable that fails to convert, leaves the image unchanged.
        if (imageView.getDrawable() != null) {
            Bitmap drawableToBitmap = ImageUtil.drawableToBitmap(imageView.getDrawable());
            if (drawableToBitmap != null) {
                // rotate around the bitmap centre
                Matrix matrix = new Matrix();
                matrix.postRotate(this.angle, ((float) drawableToBitmap.getWidth()) / 2.0f, ((float) drawableToBitmap.getHeight()) / 2.0f);
                // createBitmap with the matrix sizes the result to the rotated bounds, so a
                // 400x300 bitmap turned by 90 becomes 300x400. Passing true filters the
                // resampling.
                Bitmap bitmap = Bitmap.createBitmap(drawableToBitmap, 0, 0, drawableToBitmap.getWidth(), drawableToBitmap.getHeight(), matrix, true);
                activity2.runOnUiThread(new ImageUpdateRunnable(imageView, bitmap, 0));
            }
        }
    }
}
