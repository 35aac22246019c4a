/*
 * Load-complete listener that jumps the PDF view to a stored offset once the document has loaded,
 * then runs the callback.
 */
package app.doodle;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.nornezo.lanbemex.activity.pdf.widget.PdfDoodleView;

public final class ScrollOnLoad implements OnLoadCompleteListener {

    public final PdfDoodleView view;
    public final float offset;
    public final Runnable callback;

    public ScrollOnLoad(PdfDoodleView view, float offset, Runnable callback) {
        this.view = view;
        this.offset = offset;
        this.callback = callback;
    }

    @Override
    public final void loadComplete(int nbPages) {
        view.pdfView.jumpToOffset(offset, false);
        // The callback is run without a null check, so it must be non-null; it runs only after the
        // jump.
        callback.run();
    }
}
