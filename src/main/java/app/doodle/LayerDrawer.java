/*
 * Draw listener that, for each rendered page, paints the doodle canvas of every item whose page
 * matches that page, in list order.
 */
package app.doodle;

import android.graphics.Canvas;

import com.github.barteksc.pdfviewer.listener.OnDrawListener;
import com.nornezo.lanbemex.activity.pdf.widget.PdfDoodleView;

import java.util.ArrayList;
import java.util.Iterator;

import app.pdf.PdfDoodleItem;

public final class LayerDrawer implements OnDrawListener {

    public final PdfDoodleView view;

    public LayerDrawer(PdfDoodleView view) {
        this.view = view;
    }

    @Override
    public final void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage) {
        Iterator<PdfDoodleItem> it = ((ArrayList<PdfDoodleItem>) view.doodleItems).iterator();
        while (it.hasNext()) {
            PdfDoodleItem item = it.next();
            if (item.page != displayedPage) continue;

            // A nonzero pageXOffset shifts the canvas before drawing and shifts it back
            // afterwards, for example by 40 and then -40, so later items start from the original
            // origin. A zero offset skips both translations.
            if (item.pageXOffset != 0.0F) {
                canvas.translate(item.pageXOffset, 0.0F);
                item.doodleCanvas.draw(canvas);
                canvas.translate(-item.pageXOffset, 0.0F);
            } else {
                item.doodleCanvas.draw(canvas);
            }
        }
    }
}
