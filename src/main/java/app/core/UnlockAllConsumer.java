package app.core;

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
import io.reactivex.internal.functions.Functions;

/**
 * Ignores its argument and acts on the list captured at construction; despite the name, it hands
 * that list to RemoveItemsTask, and onDone runs through RunConsumer.
 */
public final class UnlockAllConsumer implements Consumer {
    public final List items;
    public final BaseActivity activity;
    public final Runnable onDone;

    @Override
    public final void accept(Object obj) {
        List list = this.items;
        BaseActivity baseActivity = this.activity;
        Runnable runnable = this.onDone;
        MiscUtil.logClickEvent(new StringBuilder("unlock_myfiles").toString());
        // An empty list only reports R.string.u7, so no task starts and onDone never runs.
        if (list.size() == 0) {
            ToastUtil.makeText(baseActivity, R.string.u7, 0).show();
        } else {
            DocumentManager instance = DocumentManager.getInstance();
            new ObservableCreate<>(new RemoveItemsTask(instance, list, androidx.constraintlayout.core.state.c_2.T1)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RunConsumer(runnable), new RunConsumer(runnable));
        }
    }

    public UnlockAllConsumer(List list, BaseActivity baseActivity, Runnable runnable) {
        this.items = list;
        this.activity = baseActivity;
        this.onDone = runnable;
    }
}
