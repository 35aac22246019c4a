/*
 * Draws the watermark preview over each rendered page of the PDF view. When the activity shows a
 * watermark and has a bitmap, the bitmap is repeated across the page at watermarkStep intervals,
 * rotated 45 degrees, using watermarkPaint.
 */
package app.jaldetro.listeners;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;

import com.github.barteksc.pdfviewer.listener.OnDrawListener;
import com.nornezo.lanbemex.activity.pdf.edit.EditWatermarkActivity;

public final class WatermarkLayerDrawListener implements OnDrawListener {
    public final EditWatermarkActivity activity;

    public WatermarkLayerDrawListener(EditWatermarkActivity act) { activity = act; }

    @Override
    public void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage) {
        if (activity.showWatermark && activity.watermarkBitmap != null) {
            float currentPageOffset = activity.pdfView.getPdfFile().getSecondaryPageOffset(displayedPage, activity.pdfView.getZoom());
            // The canvas shifts horizontally by the page's secondary offset at the current zoom
            // plus the zoomed x offset; the vertical position is untouched.
            float translateX = currentPageOffset + ((float) activity.pdfView.getZoom() * activity.pdfView.getCurrentXOffset());
            // save and restore keep this translation and clip out of later drawing on the same
            // canvas.
            canvas.save();
            canvas.translate(translateX, 0);
            canvas.clipRect(new Rect(0, 0, (int) pageWidth, (int) pageHeight));
            // Tile the rotated watermark over the whole page
            for (float startY = 0; startY <= pageHeight; startY += activity.watermarkStep) {
                // watermarkStep must be positive or the loops never end. With width 600 and spacing
                // 200, x takes the values 0, 200, 400 and 600.
                for (int startX = 0; startX <= pageWidth; startX += activity.watermarkStep) {
                    Matrix matrix = new Matrix();
                    // The rotation pivots on the bitmap's bottom-left corner (0, height), then the
                    // tile moves to its grid point.
                    matrix.postRotate(45f, 0, activity.watermarkBitmap.getHeight());
                    matrix.postTranslate(startX, startY);
                    canvas.drawBitmap(activity.watermarkBitmap, matrix, activity.watermarkPaint);
                }
            }
            canvas.restore();
        }
    }
}
