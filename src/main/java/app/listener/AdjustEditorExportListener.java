/*
 * Starts an export from a menu item. It shows progress, runs the emitter's work on the RxJava io
 * scheduler, and delivers the result or error to consumers on the Android main thread.
 */
package app.listener;

import android.view.MenuItem;

import com.nornezo.lanbemex.activity.AdjustEditorActivity;
import io.reactivex.Observable;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class AdjustEditorExportListener implements MenuItem.OnMenuItemClickListener {
    public final AdjustEditorActivity activity;

    public AdjustEditorExportListener(AdjustEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        AdjustEditorActivity current = activity;
        current.showProgress();

        AdjustEditorEmitter emitter = new AdjustEditorEmitter(current);
        // subscribeOn moves the emitter's work off the main thread, and observeOn brings results
        // back so the consumers may touch views.
        Observable result = new ObservableCreate<>(emitter).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        AdjustEditorResultConsumer resultConsumer = new AdjustEditorResultConsumer(current);
        AdjustEditorErrorConsumer errorConsumer = new AdjustEditorErrorConsumer(current);

        result.subscribe(resultConsumer, errorConsumer);
        // Returning true marks the click as consumed.
        return true;
    }
}
