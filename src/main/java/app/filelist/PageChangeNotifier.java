package app.filelist;

import kotlin.jvm.internal.Intrinsics;


/**
 * Posted to the main thread once a thumbnail path is cached. It refreshes every row whose
 * thumbnailPage matches, since several entries may show the same page.
 */
public final class PageChangeNotifier implements Runnable {
    public final PdfPageAdapter2 this$0;
    public final int $renderedPage;

    public PageChangeNotifier(PdfPageAdapter2 pdfPageAdapter2, int n) {
        this.this$0 = pdfPageAdapter2;
        this.$renderedPage = n;
    }

    @Override
    public final void run() {
        PdfPageAdapter2 pdfPageAdapter2 = this.this$0;
        int n = this.$renderedPage;
        Intrinsics.checkNotNullParameter(pdfPageAdapter2, "this$0");
        int n2 = 0;
        for (Object obj : pdfPageAdapter2.pages) {
            int n3 = n2++;
            // Stops if the position counter wraps past Integer.MAX_VALUE.
            if (n3 < 0) {
                kotlin.collections.CollectionsKt.throwIndexOverflow();
                throw null;
            }
            PdfPage pdfPage = (PdfPage)obj;
            if (pdfPage.thumbnailPage != n) continue;
            pdfPageAdapter2.notifyItemChanged(n3);
        }
    }
}
