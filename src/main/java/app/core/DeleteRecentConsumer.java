package app.core;

import app.data.model.MyRecentFile;
import app.docs.DeleteItemTask;
import app.docs.DocumentManager;

import com.nornezo.lib.util.MiscUtil;

import functions.Consumer2;

import handlers.ErrorHandlers;

import mainthread.MainScheduler;

import observables.CreateObservable;

import observers.ConsumerObserver;

import reactive.AsyncStream;

import schedulers.BackgroundSchedulers;

/**
 * 최근 파일 삭제 작업
 */
final public class DeleteRecentConsumer implements Consumer2 {
    public final MyRecentFile source;
    public final Runnable done;

    public DeleteRecentConsumer(MyRecentFile source, Runnable done) {
        this.source = source;
        this.done = done;
    }

    @Override
    public void accept(Object files) {
        // The click is logged before the deletion starts, so it is counted even if the task fails.
        MiscUtil.logClickEvent("delete_recent");

        DocumentManager manager = DocumentManager.getInstance();
        DeleteItemTask task = new DeleteItemTask(manager, source);
        // The delete runs on the IO scheduler and results return on the main thread. There,
        // RefreshAfterDeleteConsumer gets done and errors go to the default handler.
        AsyncStream stream = new CreateObservable<>(task)
                .runOn(BackgroundSchedulers.IO)
                .deliverOn(MainScheduler.get());
        RefreshAfterDeleteConsumer onSuccess = new RefreshAfterDeleteConsumer(done);
        ErrorHandlers.ErrorConsumer onError = ErrorHandlers.DEFAULT_ERROR;
        stream.subscribe(new ConsumerObserver<>(onSuccess, onError));
    }
}
