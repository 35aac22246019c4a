/*
 * On trigger, runs a RemoveItemsTask for the stored items on DocumentManager and then runs done
 * through RunAfterListConsumer; the accept argument is unused.
 */
package app.core;

import app.docs.DocumentManager;
import app.docs.RemoveItemsTask;

import io.reactivex.functions.Consumer;

import io.reactivex.internal.functions.Functions;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.internal.operators.observable.ObservableCreate;

import io.reactivex.Observable;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

final public class LoadAndSortConsumer implements Consumer {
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
        RemoveItemsTask task = new RemoveItemsTask(manager, items, d_2);
        // Work runs on the IO scheduler and the success consumer is called on the main thread.
        Observable stream = new ObservableCreate<>(task)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        RunAfterListConsumer onSuccess = new RunAfterListConsumer(done);
        // With RxJava's missing-error consumer, a failure is routed to RxJavaPlugins.onError
        // instead of being handled here.
        Consumer<Throwable> onError = Functions.ON_ERROR_MISSING;
        stream.subscribe(onSuccess, onError);
    }
}
