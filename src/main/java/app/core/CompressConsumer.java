/*
 * Rx consumer that ignores the item it receives. It logs a compress click, shows the activity's
 * progress indicator and runs a CompressPdfTask for the held file through DocumentManager on the
 * io scheduler. The result is delivered on the main thread to SpaceFreedObserver, which dismisses
 * the progress and reports the outcome.
 */
package app.core;

import com.nornezo.lib.util.MiscUtil;

import app.data.model.MyFile;
import app.docs.CompressPdfTask;
import app.docs.DocumentManager;
import app.listener.BaseActivity;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public final class CompressConsumer implements Consumer {
    public final BaseActivity activity;
    public final MyFile pdfFile;

    @Override
    public final void accept(Object obj) {
        BaseActivity baseActivity = this.activity;
        MyFile myFile = this.pdfFile;
        MiscUtil.logClickEvent("compress_pdf");
        baseActivity.showProgress();
        DocumentManager instance = DocumentManager.getInstance();
        Observable.create(new CompressPdfTask(instance, myFile)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SpaceFreedObserver(baseActivity, myFile));
    }

    public CompressConsumer(BaseActivity baseActivity, MyFile myFile) {
        this.activity = baseActivity;
        this.pdfFile = myFile;
    }
}
