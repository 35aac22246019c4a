package app.filelist;

import function.SingleArgFunction;
import lambda.FunctionBase;
import nullcheck.NullChecks;

/**
 * Predicate that is true when a page's id is in the owner's selectedPages. The live set is read on
 * every call.
 */
public final class TemplateSelectionFilter extends FunctionBase implements SingleArgFunction {
    public final PdfPageAdapter2 owner;

    public TemplateSelectionFilter(PdfPageAdapter2 owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj) {
        PdfPage pdfPage = (PdfPage) obj;
        NullChecks.checkParameter(pdfPage, "it");
        return this.owner.selectedPages.contains(pdfPage.getId());
    }
}
