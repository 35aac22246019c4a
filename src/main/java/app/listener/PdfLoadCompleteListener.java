/*
 * Runs when the PDF view finishes loading. It positions the view, marks the document printable
 * and, in mode 1, starts printing at once.
 */
package app.listener;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.nornezo.lanbemex.activity.ReadPdfActivity;

public final class PdfLoadCompleteListener implements OnLoadCompleteListener {

    public final ReadPdfActivity activity;
    public final float offset;
    public final int mode;

    @Override
    public void loadComplete(int nbPages) {
        this.activity.binding.pdfView.jumpToOffset(this.offset, false);
        // jumpTo runs after the offset jump, so the saved reading position is applied last.
        activity.binding.pdfView.jumpTo(activity.pdfInfo.readingPos);
        // canPrint turns true only once loading completes, and before the mode 1 print call.
        this.activity.canPrint = true;

        if (this.mode == 1) {
            this.activity.printPdf();
        }
    }

    public PdfLoadCompleteListener(ReadPdfActivity activity, float offset, int mode) {
        this.activity = activity;
        this.offset = offset;
        this.mode = mode;
    }
}
