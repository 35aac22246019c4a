package app.core;

import app.data.model.MyFile;
import app.docs.DocumentManager;
import app.docs.TogglePinTask;

import functions.Consumer2;

import mainthread.MainScheduler;

import reactive.AsyncStream;

import schedulers.BackgroundSchedulers;

/**
 * Runs TogglePinTask for the stored file, not the accepted argument, on the IO scheduler.
 */
final public class LoadListConsumer implements Consumer2 {
    public final MyFile source;
    public final Runnable done;

    public LoadListConsumer(MyFile source, Runnable done) {
        this.source = source;
        this.done = done;
    }

    @Override
    public void accept(Object files) {
        // 백그라운드에서 실행하고 메인 스레드에서 결과를 받는다
        DocumentManager manager = DocumentManager.getInstance();
        // Results come back on the main thread, where RunOnSuccessObserver is handed done.
        AsyncStream.fromTask(new TogglePinTask(manager, source))
                .runOn(BackgroundSchedulers.IO)
                .deliverOn(MainScheduler.get())
                .subscribe(new FileActions.RunOnSuccessObserver(done));
    }
}
