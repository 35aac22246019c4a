package app.jaldetro.listeners;

import com.nornezo.lanbemex.activity.pdf.edit.EditDrawActivity;

import app.docs.DocumentManager;
import app.pdf.PdfBitmapItem;
import app.pdf.PdfDoodleItem;
import app.pdf.PdfItem;
import app.pdf.PdfMerger;

import java.io.File;
import java.util.ArrayList;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class DrawSaveTask implements ObservableOnSubscribe<Boolean> {
    public final EditDrawActivity activity;

    public DrawSaveTask(EditDrawActivity a) { activity = a; }

    @Override
    public void subscribe(ObservableEmitter<Boolean> emitter) {
        PdfMerger pdfMerger = new PdfMerger(activity.pdfController.path, activity.pdfController.password);
        ArrayList<PdfItem> pdfItems = new ArrayList<>();
        // Each doodle item becomes one bitmap item carrying its page, scale, rotation and
        // position, and each canvas must be an n.g. With no items, the merge still runs and
        // reports TRUE.
        for (PdfDoodleItem pdfDoodleItem : activity.doodleView.getPdfDoodleItems()) {
            n.g paintUtil = (n.g) pdfDoodleItem.doodleCanvas;
            PdfBitmapItem pdfItem = new PdfBitmapItem();
            pdfItem.bitmap = paintUtil.F();
            pdfItem.page = pdfDoodleItem.page;
            pdfItem.scale = pdfDoodleItem.doodleCanvas.m;
            pdfItem.rotation = pdfDoodleItem.doodleCanvas.a;
            pdfItem.x = pdfDoodleItem.doodleCanvas.i;
            pdfItem.y = pdfDoodleItem.doodleCanvas.j;
            pdfItem.spacing = pdfDoodleItem.pageWidth;
            pdfItem.width = pdfDoodleItem.pageHeight;
            pdfItems.add(pdfItem);
        }
        pdfMerger.items = pdfItems;
        // The merge writes a new temp file under "editpdf", not the source path; the source path
        // is passed to l1.h_2.a only afterwards.
        File outputFile = DocumentManager.getInstance().newTempFile("editpdf", "pdf");
        pdfMerger.merge(outputFile.getAbsolutePath());
        l1.h_2.a(outputFile, new File(activity.pdfController.path));
        l1.h_2.f(outputFile);
        ObservableEmitter<Boolean> createEmitter = (ObservableEmitter<Boolean>) emitter;
        createEmitter.onNext(Boolean.TRUE);
        createEmitter.onComplete();
    }
}
