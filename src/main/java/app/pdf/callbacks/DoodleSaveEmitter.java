/*
 * Saves the signatures placed on the document as an RxJava source. On subscribe it copies each
 * doodle's bitmap, page, placement and page size into PdfBitmapItem values. It then hands them to
 * a PdfGenerator built from the activity's settings and emits true once generation returns.
 */
package app.pdf.callbacks;

import doodle.BitmapDoodleItem;
import app.pdf.PdfBitmapItem;
import app.pdf.PdfDoodleItem;
import app.pdf.PdfGenerator;
import com.nornezo.lanbemex.activity.pdf.create.CreatePdfSignsActivity;

import java.util.ArrayList;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class DoodleSaveEmitter implements ObservableOnSubscribe<Boolean> {
    public final CreatePdfSignsActivity activity;

    public DoodleSaveEmitter(CreatePdfSignsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void subscribe(ObservableEmitter<Boolean> emitter) {
        PdfGenerator pdfGenerator = new PdfGenerator(activity.settings);
        ArrayList<PdfBitmapItem> items = new ArrayList<>();
        for (PdfDoodleItem pdfItem : activity.doodleView.getPdfDoodleItems()) {
            PdfBitmapItem item = new PdfBitmapItem();
            // Every doodle canvas is assumed to be a BitmapDoodleItem; any other kind throws
            // ClassCastException.
            item.bitmap = ((BitmapDoodleItem) pdfItem.doodleCanvas).bitmap;
            item.page = pdfItem.page;
            item.scale = pdfItem.doodleCanvas.scale;
            item.rotation = pdfItem.doodleCanvas.rotation;
            item.x = pdfItem.doodleCanvas.x;
            item.y = pdfItem.doodleCanvas.y;
            item.pageWidth = pdfItem.pageWidth;
            item.pageHeight = pdfItem.pageHeight;
            items.add(item);
        }
        pdfGenerator.items = items;
        pdfGenerator.generate();
        // The unsaved flag is cleared only after generate returns. An exception from generate ends
        // the stream with onError and leaves the flag set.
        activity.hasUnsavedChanges = false;
        emitter.onNext(true);
        emitter.onComplete();
    }
}
