/*
 * Runs a TogglePinTask for the stored file through DocumentManager when triggered, ignoring the
 * accept argument, and hands the outcome to RunOnSuccessObserver with done.
 */
package app.core;

import app.data.model.MyFile;
import app.docs.DocumentManager;
import app.docs.TogglePinTask;

import io.reactivex.functions.Consumer;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.Observable;

import io.reactivex.schedulers.Schedulers;

final public class LoadListConsumer implements Consumer {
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
        // Observable.create wraps the task in an ObservableCreate; the single observer receives
        // both results and errors on the main thread.
        Observable.create(new TogglePinTask(manager, source))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RunOnSuccessObserver(done));
    }
}
