/*
 * Deletes one recent-file entry when the Rx consumer is triggered: the value passed to accept is
 * ignored, a click event is logged, and a DeleteItemTask for the stored MyRecentFile runs through
 * DocumentManager before the done callback.
 */
package app.core;

import app.data.model.MyRecentFile;
import app.docs.DeleteItemTask;
import app.docs.DocumentManager;

import com.nornezo.lib.util.MiscUtil;

import android.util.Log;

import io.reactivex.functions.Consumer;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.internal.operators.observable.ObservableCreate;

import io.reactivex.Observable;

import io.reactivex.schedulers.Schedulers;

/**
 * 최근 파일 삭제 작업
 */
final public class DeleteRecentConsumer implements Consumer {
    public final MyRecentFile source;
    public final Runnable done;

    public DeleteRecentConsumer(MyRecentFile source, Runnable done) {
        this.source = source;
        this.done = done;
    }

    @Override
    public void accept(Object files) {
        MiscUtil.logClickEvent("delete_recent");

        DocumentManager manager = DocumentManager.getInstance();
        // The task wraps the shared DocumentManager instance and the entry captured at
        // construction.
        DeleteItemTask task = new DeleteItemTask(manager, source);
        // The delete runs on the IO scheduler and results return on the main thread. There,
        // RunConsumer runs done and errors are logged.
        Observable stream = new ObservableCreate<>(task)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        RunConsumer onSuccess = new RunConsumer(done);
        // The error path only logs under this tag; it does not call done.
        Consumer<Throwable> onError = error -> Log.e("DeleteRecentConsumer", "Failed to delete recent file", error);
        stream.subscribe(onSuccess, onError);
    }
}
