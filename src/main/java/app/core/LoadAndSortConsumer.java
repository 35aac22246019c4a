package app.core;

import app.docs.DocumentManager;
import app.docs.RemoveItemsTask;

import functions.Consumer2;

import handlers.ErrorHandlers;

import mainthread.MainScheduler;

import observables.CreateObservable;

import observers.ConsumerObserver;

import reactive.AsyncStream;

import schedulers.BackgroundSchedulers;

import java.util.List;

final public class LoadAndSortConsumer implements Consumer2 {
    public final List items;
    public final Runnable done;

    public LoadAndSortConsumer(List items, Runnable done) {
        this.items = items;
        this.done = done;
    }

    @Override
    public void accept(Object files) {
        DocumentManager manager = DocumentManager.getInstance();
        androidx.constraintlayout.core.state.d_2 d_2 = androidx.constraintlayout.core.state.d_2.U1;
        // RemoveItemsTask gets the stored list, not the accepted argument, and runs on the IO
        // scheduler.
        RemoveItemsTask task = new RemoveItemsTask(manager, items, d_2);
        AsyncStream stream = new CreateObservable<>(task)
                .runOn(BackgroundSchedulers.IO)
                .deliverOn(MainScheduler.get());
        // done reaches RunAfterListConsumer on the main thread. Errors go to the shared default
        // handler.
        FileActions.RunAfterListConsumer onSuccess = new FileActions.RunAfterListConsumer(done);
        ErrorHandlers.ErrorConsumer onError = ErrorHandlers.DEFAULT_ERROR;
        stream.subscribe(new ConsumerObserver<>(onSuccess, onError));
    }
}
