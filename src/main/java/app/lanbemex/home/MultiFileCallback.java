/*
 * Runs the merge of the picked files off the main thread, with a progress dialog shown for its
 * whole length. MergePdfTask emits the merged file on the io scheduler. The result and any error
 * are handled on the main thread, where the activity may already be closing.
 */
package app.lanbemex.home;

import java.util.List;

import app.core.FileActions;
import app.data.model.MyFile;
import app.docs.DocumentManager;
import app.docs.MergePdfTask;
import app.listener.BaseActivity;
import com.nornezo.lanbemex.R;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import toast.ToastUtil;

/**
 * Tools tab, code 20008: merges the picked PDFs, in the order picked, into one new PDF in the
 * first file's folder (MyFileCreatedEvent updates My Files), then opens it in the reader.
 */
public final class MultiFileCallback implements io.reactivex.functions.Consumer<List<MyFile>> {
    public final ToolsFragment fragment;

    public MultiFileCallback(ToolsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(List<MyFile> files) {
        // The cast assumes the Tools tab is always hosted by a BaseActivity; any other host throws
        // here before progress is shown.
        BaseActivity activity = (BaseActivity) this.fragment.requireActivity();
        activity.showProgress();
        Observable.create(new MergePdfTask(DocumentManager.getInstance(), "", files))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(activity::dismissProgress)
                .subscribe(merged -> {
                    // The merge can outlast the activity. Opening the reader or showing a toast on
                    // a finishing activity is skipped, but the merged file is kept.
                    if (!activity.isFinishing()) {
                        FileActions.openPdf(activity, merged);
                    }
                }, error -> {
                    error.printStackTrace();
                    if (!activity.isFinishing()) {
                        ToastUtil.error(activity, R.string.d2).show();
                    }
                });
    }
}
