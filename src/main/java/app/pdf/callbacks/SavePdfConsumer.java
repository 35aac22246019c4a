/*
 * Saves the current PDF when called. The Boolean argument is ignored, a click event is logged, and
 * a SavePdfTask built from the document manager, the activity's settings and parentId runs as an
 * observable.
 */
package app.pdf.callbacks;

import androidx.core.util.Consumer;

import com.nornezo.lanbemex.activity.pdf.create.CreatePdfActivity;
import com.nornezo.lib.util.MiscUtil;

import app.docs.DocumentManager;
import app.docs.SavePdfTask;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.schedulers.Schedulers;

public final class SavePdfConsumer implements Consumer<Boolean> {
  public final CreatePdfActivity activity;

  public SavePdfConsumer(CreatePdfActivity activity) {
    this.activity = activity;
  }

  @Override
  public void accept(Boolean shouldGenerate) {
    MiscUtil.logClickEvent("pdf_save");
    // The task runs on the io scheduler and its MyFile result comes back on the main thread to
    // PdfCreatedConsumer, which shows a toast and finishes the activity. An error goes to RxJava's
    // ON_ERROR_MISSING handler, and none of those success steps run.
    new ObservableCreate<>(new SavePdfTask(DocumentManager.getInstance(), activity.settings, activity.parentId))
        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            new PdfCreatedConsumer(activity), Functions.ON_ERROR_MISSING);
  }
}
