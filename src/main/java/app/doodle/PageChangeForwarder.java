/*
 * Relays the PDF viewer's page-change events to whatever listener the view holds at that moment.
 */
package app.doodle;

import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.nornezo.lanbemex.activity.pdf.widget.PdfDoodleView;

public final class PageChangeForwarder implements OnPageChangeListener {

    public final PdfDoodleView view;

    public PageChangeForwarder(PdfDoodleView view) {
        this.view = view;
    }

    @Override
    public final void onPageChanged(int page, int pageCount) {
        OnPageChangeListener listener = view.onPageChangeListener;
        // The field is read on every event, so a listener set later still receives events; with no
        // listener set, the event is dropped.
        if (listener != null) {
            listener.onPageChanged(page, pageCount);
        }
    }
}
