/*
 * Rx consumer that ignores the item it receives. It logs a copy click, shows progress and runs a
 * LoadItemTask for the held file on the io scheduler, observing on the main thread. A doFinally
 * step built from the activity runs after either terminal event. RunOnCompleteObserver then maps
 * emitted items to the success action and an error to the error action.
 */
package app.core;

import com.nornezo.lib.util.MiscUtil;

import app.data.model.MyFile;
import app.docs.DocumentManager;
import app.docs.LoadItemTask;
import app.listener.BaseActivity;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public final class CopyConsumer implements Consumer {
    public final BaseActivity activity;
    public final MyFile pdfFile;
    public final Runnable successAction;
    public final Runnable errorAction;

    @Override
    public final void accept(Object obj) {
        BaseActivity baseActivity = this.activity;
        MyFile myFile = this.pdfFile;
        Runnable runnable = this.successAction;
        Runnable runnable2 = this.errorAction;
        MiscUtil.logClickEvent("copy_myfile");
        baseActivity.showProgress();
        DocumentManager instance = DocumentManager.getInstance();
        // The success runnable fires once per onNext, not on completion, so a task that completes
        // without emitting triggers neither action.
        Observable.create(new LoadItemTask(instance, myFile)).subscribeOn(Schedulers.io()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doFinally(new androidx.constraintlayout.core.state.e_2(baseActivity, 4)).subscribe(new RunOnCompleteObserver(runnable, runnable2));
    }

    public CopyConsumer(BaseActivity baseActivity, MyFile myFile, Runnable runnable, Runnable runnable2) {
        this.activity = baseActivity;
        this.pdfFile = myFile;
        this.successAction = runnable;
        this.errorAction = runnable2;
    }
}
