/*
 * Runnable that repaints adapter rows, chosen by kind. Kind 0 walks a PdfPageAdapter's items and
 * refreshes each row whose thumbnailPage equals position, so one page number can refresh several
 * rows. Any other kind refreshes the single row at position in the MyFilesFragment adapter.
 */
package app.filelist;

import app.lanbemex.home.MyFilesFragment;

public final class NotifyItemRunnable implements Runnable{

    public final int kind;

    public final Object target;
    public final int position;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                PdfPageAdapter pdfPageAdapter = (PdfPageAdapter) this.target;
                int i = this.position;
                int i2 = 0;
                for (Object obj : pdfPageAdapter.items) {
                    int next = i2 + 1;
                    // Guards the index counter: if it wraps past Integer.MAX_VALUE to a negative
                    // value, Kotlin's index-overflow error is thrown.
                    if (i2 >= 0) {
                        if (((CreatePageItem) obj).thumbnailPage == i) {
                            pdfPageAdapter.notifyItemChanged(i2);
                        }
                        i2 = next;
                    } else {
                        kotlin.collections.CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                }
                return;
            default:
                MyFilesFragment myFilesFragment = (MyFilesFragment) this.target;
                int itemPosition = this.position;
                myFilesFragment.getAdapter().notifyItemChanged(itemPosition);
                return;
        }
    }

    public NotifyItemRunnable(Object target, int position,  int kind) {
        this.kind = kind;
        this.target = target;
        this.position = position;
    }

}
