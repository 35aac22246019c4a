/*
 * Packs several deferred jobs into one Runnable: editor screen steps, clearing the recent list and
 * deleting files. kind chooses the job and how target is cast. The mosaic branch runs on a worker
 * thread and posts back to the UI thread. The recent-list and delete branches start RxJava chains
 * that report on the main thread. Neither delete chain uses the emitted counts, and both only
 * print errors.
 */
package androidx.camera.core.impl;

import com.nornezo.lanbemex.activity.pdf.edit.EditMosaicActivity;
import com.nornezo.lanbemex.activity.pdf.edit.EditStickersActivity;
import com.nornezo.lib.util.MiscUtil;

import androidx.camera.core.imagecapture.ActionRunnable;

import app.data.model.MyFile;
import app.data.model.MyRecentFile;
import app.docs.DeleteItemTask;
import app.docs.DocumentManager;
import app.docs.RecentFileEntry;
import app.lanbemex.home.RecentFilesFragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Runnable whose action is picked by kind; target must be the type that kind's branch casts to.
 */
public final class f implements Runnable {
    public final int kind;
    public final Object target;

    public f(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 4: {
                // On the worker thread: loads the document, then builds the editor on the UI
                // thread (imagecapture.ActionRunnable 9).
                EditMosaicActivity activity = (EditMosaicActivity) this.target;
                // findItem runs on this worker thread, and its result is stored on the activity
                // before the UI-thread runnable is posted, so the editor finds pdfController
                // already set.
                activity.pdfController = DocumentManager.getInstance().findItem(activity.fileId);
                activity.runOnUiThread(new ActionRunnable(activity, 9));
                return;
            }
            case 5:
                EditStickersActivity stickers = (EditStickersActivity) this.target;
                // Kind 5 reuses the doodle save shared with the signs editor, passing the stickers
                // view and the MyFile kept in state.
                androidx.core.widget.a_2.saveDoodles(stickers, stickers.doodleView, stickers.state);
                return;
            case 7: {
                // Confirmed clearing the recent list: every entry's record is deleted, then the
                // list is reloaded.
                RecentFilesFragment fragment = (RecentFilesFragment) this.target;
                MiscUtil.logClickEvent("delete_all_recent");
                // Every adapter item is cast to RecentFileEntry while the list is built, so an
                // item of another type throws here, before any record is deleted.
                List<MyRecentFile> recents = new ArrayList<>();
                for (Object entry : fragment.adapter.items) {
                    recents.add(((RecentFileEntry) entry).recent);
                }
                // concatMap deletes one record at a time, in list order, on the io scheduler. With
                // an empty list the chain completes at once and still triggers the reload.
                Observable.fromIterable(recents)
                        .concatMap(recent -> Observable.create(new DeleteItemTask(DocumentManager.getInstance(), recent)))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(count -> {
                        }, Throwable::printStackTrace, () -> {
                            // The completion callback runs later on the main thread, and isAdded
                            // skips the reload if the fragment was detached in the meantime. If
                            // any delete fails, the chain ends in the error callback, and the list
                            // is not reloaded.
                            if (fragment.isAdded()) {
                                fragment.loadRecentFiles();
                            }
                        });
                return;
            }
            default: {
                // Confirmed deleting the listed files; the screens showing them update on the
                // removal events.
                List<MyFile> files = (List<MyFile>) this.target;
                // Here target is the file list itself rather than a screen, and the count emitted
                // by deleteItems is ignored.
                DocumentManager.getInstance().deleteItems(files)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(count -> {
                        }, Throwable::printStackTrace);
            }
        }
    }
}
