/*
 * Saves the draw editor's doodles into the PDF as an RxJava source. Each doodle item on the view
 * becomes a bitmap item placed on its page. PdfMerger writes the source PDF plus these items to a
 * temp file, and that file then overwrites the source path. One TRUE is emitted, followed by
 * completion.
 */
package app.jaldetro.listeners;

import com.nornezo.lanbemex.activity.pdf.edit.EditDrawActivity;

import app.docs.DocumentManager;
import app.pdf.PdfBitmapItem;
import app.pdf.PdfDoodleItem;
import app.pdf.PdfItem;
import app.pdf.PdfMerger;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class DrawSaveTask implements ObservableOnSubscribe<Boolean> {
    public final EditDrawActivity activity;

    public DrawSaveTask(EditDrawActivity a) { activity = a; }

    @Override
    public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
        // The merger reads the current file at pdfController.path, opened with
        // pdfController.password.
        PdfMerger pdfMerger = new PdfMerger(activity.pdfController.path, activity.pdfController.password);
        ArrayList<PdfItem> pdfItems = new ArrayList<>();
        // Each doodle item becomes one bitmap item carrying its page, scale, rotation and
        // position. With no items, the merge still runs and
        // reports TRUE.
        for (PdfDoodleItem pdfDoodleItem : activity.doodleView.getPdfDoodleItems()) {
            PdfBitmapItem pdfItem = new PdfBitmapItem();
            // The bitmap holds only the drawing; the fields copied below record where and how it
            // sits on its page.
            pdfItem.bitmap = pdfDoodleItem.doodleCanvas.toBitmap();
            pdfItem.page = pdfDoodleItem.page;
            pdfItem.scale = pdfDoodleItem.doodleCanvas.scale;
            pdfItem.rotation = pdfDoodleItem.doodleCanvas.rotation;
            pdfItem.x = pdfDoodleItem.doodleCanvas.x;
            pdfItem.y = pdfDoodleItem.doodleCanvas.y;
            pdfItem.pageWidth = pdfDoodleItem.pageWidth;
            pdfItem.pageHeight = pdfDoodleItem.pageHeight;
            pdfItems.add(pdfItem);
        }
        pdfMerger.items = pdfItems;
        // The merge writes a new temp file under "editpdf", which then replaces the source file.
        File outputFile = DocumentManager.getInstance().newTempFile("editpdf", "pdf");
        pdfMerger.merge(outputFile.getAbsolutePath());
        // REPLACE_EXISTING is needed because the source file already exists; without it Files.copy
        // would throw FileAlreadyExistsException.
        Files.copy(outputFile.toPath(), new File(activity.pdfController.path).toPath(), StandardCopyOption.REPLACE_EXISTING);
        outputFile.delete();
        // An exception from bitmap creation, merging or copying escapes subscribe, and RxJava
        // delivers it to the observer's onError instead of this value.
        emitter.onNext(Boolean.TRUE);
        emitter.onComplete();
    }
}
