package app.jaldetro.listeners;

import com.nornezo.lanbemex.activity.pdf.edit.EditMosaicActivity;

import app.docs.DocumentManager;
import app.pdf.PdfBitmapItem;
import app.pdf.PdfDoodleItem;
import app.pdf.PdfItem;
import app.pdf.PdfMerger;

import java.io.File;
import java.util.ArrayList;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class MosaicSaveTask implements ObservableOnSubscribe<Boolean> {
    public final EditMosaicActivity activity;

    public MosaicSaveTask(EditMosaicActivity a) { activity = a; }

    @Override
    public void subscribe(ObservableEmitter<Boolean> emitter) {
        PdfMerger pdfMerger = new PdfMerger(activity.pdfController.path, activity.pdfController.password);
        ArrayList<PdfItem> pdfItems = new ArrayList<>();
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
        File outputFile = DocumentManager.getInstance().newTempFile("editpdf", "pdf");
        pdfMerger.merge(outputFile.getAbsolutePath());
        l1.h_2.a(outputFile, new File(activity.pdfController.path));
        l1.h_2.f(outputFile);
        ObservableEmitter<Boolean> createEmitter = (ObservableEmitter<Boolean>) emitter;
        createEmitter.onNext(Boolean.TRUE);
        createEmitter.onComplete();
    }
}
