/*
 * Starts compressing one picked PDF. It logs the click and shows progress, then runs
 * CompressPdfTask on the io scheduler and delivers its result on the main thread to SizeObserver,
 * which gets the fragment, the activity and the original file.
 */
package app.lanbemex.home;

import app.data.model.MyFile;
import app.docs.CompressPdfTask;
import app.docs.DocumentManager;
import app.listener.BaseActivity;
import com.nornezo.lib.util.MiscUtil;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Tools tab, code 20011: compresses the picked PDF in place; SizeObserver reports the bytes saved.
 * openPdfById has already passed the lock and the password.
 */
public final class PickedFileConsumer implements Consumer<MyFile> {
    public final ToolsFragment fragment;

    public PickedFileConsumer(ToolsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(MyFile file) {
        BaseActivity activity = (BaseActivity) this.fragment.requireActivity();
        MiscUtil.logClickEvent("compress_pdf");
        // Progress is shown before the task is subscribed. Nothing in this method hides it again,
        // so it stays up until the observer's callbacks act.
        activity.showProgress();
        Observable.create(new CompressPdfTask(DocumentManager.getInstance(), file))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SizeObserver(this.fragment, activity, file));
    }
}
