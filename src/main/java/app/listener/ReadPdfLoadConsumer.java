/*
 * Receives the loaded MyFile for ReadPdfActivity and stores it as pdfInfo. It shows the file's
 * title underlined in the toolbar, then starts loading the PDF with the stored position.
 */
package app.listener;

import android.text.Html;

import com.nornezo.lanbemex.activity.ReadPdfActivity;

import app.data.model.MyFile;
import app.docs.DocumentManager;
import app.docs.MarkAccessedTask;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.functions.Consumer;

public final class ReadPdfLoadConsumer implements Consumer {

    public final ReadPdfActivity activity;
    public final int position;

    @Override
    public void accept(Object t) {
        final MyFile pdfInfo = (MyFile) t;
        // pdfInfo must be set before loadPdf, since later steps such as PdfLoadCompleteListener
        // read pdfInfo.readingPos.
        this.activity.pdfInfo = pdfInfo;
        // The title is wrapped in u tags and parsed with Html.fromHtml, so any markup characters
        // in the title are interpreted as well.
        this.activity.binding.toolbar.setTitle(Html.fromHtml("<u>" + this.activity.pdfInfo.title + "</u>"));
        this.activity.loadPdf(0.0f, this.position);

        final DocumentManager documentManager = DocumentManager.getInstance();
        // The access mark is started after the PDF load call, and nothing here waits for it; its
        // result and any error are ignored.
        new ObservableCreate<>(new MarkAccessedTask(documentManager, pdfInfo))
            .subscribeOn(Schedulers.io())
            .subscribe(Functions.emptyConsumer(), Functions.emptyConsumer());
    }

    public ReadPdfLoadConsumer(ReadPdfActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }
}
