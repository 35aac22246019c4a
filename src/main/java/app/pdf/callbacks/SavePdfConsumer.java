package app.pdf.callbacks;

import androidx.core.util.Consumer;

import com.nornezo.lanbemex.activity.pdf.create.CreatePdfActivity;
import com.nornezo.lib.util.MiscUtil;

import app.docs.DocumentManager;
import app.docs.SavePdfTask;
import rx.android.MainScheduler;
import rx.internal.ErrorHandlers;
import rx.observers.ConsumerObserver;
import rx.operators.CreateObservable;
import rx.schedulers.IoScheduler;

public final class SavePdfConsumer implements Consumer<Boolean> {
  public final CreatePdfActivity activity;

  public SavePdfConsumer(CreatePdfActivity activity) {
    this.activity = activity;
  }

  @Override
  public void accept(Boolean shouldGenerate) {
    MiscUtil.logClickEvent("pdf_save");
    // Builds the PDF on the IO scheduler and delivers the MyFile on the main thread, where
    // PdfCreatedConsumer closes the activity; errors go to the default handler.
    new CreateObservable<>(new SavePdfTask(DocumentManager.getInstance(), activity.settings, activity.parentId))
        .subscribeOn(IoScheduler.IO).observeOn(MainScheduler.mainThread())
        .subscribe(new ConsumerObserver<>(
            new PdfCreatedConsumer(activity), ErrorHandlers.DEFAULT));
  }
}
