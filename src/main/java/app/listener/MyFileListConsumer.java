/*
 * The chosen file list goes to the task exactly as received, and the task is built on the
 * DocumentManager singleton.
 */
package app.listener;

import com.nornezo.lanbemex.activity.ManageMyFileActivity;

import java.util.List;

import app.data.model.MyFile;
import app.docs.DocumentManager;
import app.docs.MergePdfTask;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

/**
 * Takes the chosen files and starts a MergePdfTask over them. Its outcome reaches the activity
 * through ManageFileCallback and ManageMyFileObserver.
 */
public final class MyFileListConsumer implements Consumer {

    public final ManageMyFileActivity activity;

    @Override
    public void accept(Object t) {
        final List<MyFile> result = (List<MyFile>) t;
        int defaultId = ManageMyFileActivity.DEFAULT_ID;

        final DocumentManager documentManager = DocumentManager.getInstance();
        // The task subscribes on an io thread and reports on the main thread. doFinally runs
        // ManageFileCallback after the observer's completion or error, or on disposal, so it runs
        // however the merge ends.
        Observable.create(new MergePdfTask(documentManager, "", result))
            .subscribeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(new ManageFileCallback(this.activity))
            .subscribe(new ManageMyFileObserver(this.activity));
    }

    public MyFileListConsumer(ManageMyFileActivity activity) {
        this.activity = activity;
    }
}
