package androidx.camera.core.impl;

import android.app.Activity;
import android.content.Intent;

import com.nornezo.lanbemex.R;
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
import app.pdf.PdfBitmapItem;
import app.pdf.PdfDoodleItem;
import app.pdf.PdfItem;
import app.pdf.PdfMerger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import toast.ToastUtil;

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

    /**
     * Confirmed save: the placed items are merged into the document on the io scheduler, the same
     * way DrawSaveTask does for drawings, and the screen closes with RESULT_OK and the scroll
     * offsets. A failure hides the progress and shows R.string.pz.
     */
    private static void saveDoodles(EditStickersActivity activity) {
        activity.doodleView.loadDoodleItems();
        activity.doodleView.setDoodleMode(false);
        activity.showProgress();
        Observable.fromCallable(() -> {
            MyFile file = activity.state;
            PdfMerger merger = new PdfMerger(file.path, file.password);
            ArrayList<PdfItem> items = new ArrayList<>();
            for (PdfDoodleItem doodleItem : activity.doodleView.getPdfDoodleItems()) {
                PdfBitmapItem item = new PdfBitmapItem();
                item.bitmap = doodleItem.doodleCanvas.toBitmap();
                item.page = doodleItem.page;
                item.scale = doodleItem.doodleCanvas.scale;
                item.rotation = doodleItem.doodleCanvas.rotation;
                item.x = doodleItem.doodleCanvas.x;
                item.y = doodleItem.doodleCanvas.y;
                item.spacing = doodleItem.pageWidth;
                item.width = doodleItem.pageHeight;
                items.add(item);
            }
            merger.items = items;
            File output = DocumentManager.getInstance().newTempFile("editpdf", "pdf");
            merger.merge(output.getAbsolutePath());
            Files.copy(output.toPath(), new File(file.path).toPath(), StandardCopyOption.REPLACE_EXISTING);
            output.delete();
            return Boolean.TRUE;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(saved -> {
            activity.dismissProgress();
            Intent intent = new Intent();
            intent.putExtra("xOffset", activity.doodleView.getPdfView().getCurrentXOffset());
            intent.putExtra("yOffset", activity.doodleView.getPdfView().getCurrentYOffset());
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }, error -> {
            error.printStackTrace();
            activity.dismissProgress();
            ToastUtil.makeText(activity.getApplicationContext(), activity.getString(R.string.pz), 0).show();
        });
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 4: {
                // On the worker thread: loads the document, then builds the editor on the UI
                // thread (imagecapture.ActionRunnable 9).
                EditMosaicActivity activity = (EditMosaicActivity) this.target;
                activity.pdfController = DocumentManager.getInstance().findItem(activity.fileId);
                activity.runOnUiThread(new ActionRunnable(activity, 9));
                return;
            }
            case 5:
                saveDoodles((EditStickersActivity) this.target);
                return;
            case 7: {
                // Confirmed clearing the recent list: every entry's record is deleted, then the
                // list is reloaded.
                RecentFilesFragment fragment = (RecentFilesFragment) this.target;
                MiscUtil.logClickEvent("delete_all_recent");
                List<MyRecentFile> recents = new ArrayList<>();
                for (Object entry : fragment.adapter.items) {
                    recents.add(((RecentFileEntry) entry).recent);
                }
                Observable.fromIterable(recents)
                        .concatMap(recent -> Observable.create(new DeleteItemTask(DocumentManager.getInstance(), recent)))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(count -> {
                        }, Throwable::printStackTrace, () -> {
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
                DocumentManager.getInstance().deleteItems(files)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(count -> {
                        }, Throwable::printStackTrace);
            }
        }
    }
}
