/*
 * Runs on the adapter's main handler once a thumbnail path is cached. It refreshes every row whose
 * thumbnailPage is the rendered page, since several rows may share one source page.
 */
package app.filelist;



public final class PageChangeNotifier implements Runnable {
    public final PdfPageAdapter2 adapter;
    public final int renderedPage;

    public PageChangeNotifier(PdfPageAdapter2 pdfPageAdapter2, int n) {
        this.adapter = pdfPageAdapter2;
        this.renderedPage = n;
    }

    @Override
    public final void run() {
        int n2 = 0;
        for (Object obj : adapter.pages) {
            int n3 = n2++;
            if (n3 < 0) {
                kotlin.collections.CollectionsKt.throwIndexOverflow();
                throw null;
            }
            PdfPage pdfPage = (PdfPage)obj;
            if (pdfPage.thumbnailPage != renderedPage) continue;
            adapter.notifyItemChanged(n3);
        }
    }
}
