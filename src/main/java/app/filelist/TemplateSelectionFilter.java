/*
 * Predicate over PdfPage values: true when the page's id is in the owner adapter's selectedPages.
 * The set is read on each call, so the result follows the current selection.
 */
package app.filelist;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class TemplateSelectionFilter extends Lambda implements Function1 {
    public final PdfPageAdapter2 owner;

    public TemplateSelectionFilter(PdfPageAdapter2 owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj) {
        PdfPage pdfPage = (PdfPage) obj;
        Intrinsics.checkNotNullParameter(pdfPage, "it");
        return this.owner.selectedPages.contains(pdfPage.getId());
    }
}
