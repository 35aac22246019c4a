/*
 * Rx consumer that ignores the item it receives and logs an unlock click. For a non-empty list it
 * runs a RemoveItemsTask over the held items, passing a fixed constant, on the io scheduler.
 * Results are observed on the main thread.
 */
package app.core;

import android.widget.Toast;

import toast.ToastUtil;

import com.nornezo.lanbemex.R;
import com.nornezo.lib.util.MiscUtil;

import app.docs.DocumentManager;
import app.docs.RemoveItemsTask;
import app.listener.BaseActivity;

import java.util.List;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public final class UnlockAllConsumer implements Consumer {
    public final List items;
    public final BaseActivity activity;
    public final Runnable onDone;

    @Override
    public final void accept(Object obj) {
        MiscUtil.logClickEvent("unlock_myfiles");
        // An empty list shows a short toast and starts no task, so onDone does not run in that
        // case.
        if (items.size() == 0) {
            ToastUtil.makeText(activity, R.string.u7, Toast.LENGTH_SHORT).show();
        } else {
            // onDone serves as both the item and the error handler. It runs after each emitted
            // item and once on failure, and gives no sign of which happened.
            new ObservableCreate<>(new RemoveItemsTask(DocumentManager.getInstance(), items, androidx.constraintlayout.core.state.c_2.T1)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RunConsumer(onDone), new RunConsumer(onDone));
        }
    }

    public UnlockAllConsumer(List list, BaseActivity baseActivity, Runnable runnable) {
        this.items = list;
        this.activity = baseActivity;
        this.onDone = runnable;
    }
}
