package androidx.activity;

import android.app.Activity;
import android.content.Intent;

import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.activity.image.watermark.WatermarkActivity;
import com.nornezo.lanbemex.activity.image.filter.FilterActivity;
import com.nornezo.lanbemex.activity.pdf.edit.EditAddTextActivity;
import com.nornezo.lanbemex.activity.pdf.edit.EditPagesActivity;
import com.nornezo.lib.util.MiscUtil;

import androidx.room.ActionRunnable;

import app.data.model.MyFile;
import app.docs.DocumentManager;
import app.lanbemex.home.MyFilesFragment;
import app.lanbemex.home.RecentFilesFragment;
import app.lanbemex.home.RecentFilesFragment.ItemHolder.ExecutorOwnerInner;
import app.listener.AdjustEditorBackListener;

import app.pdf.PdfBitmapItem;
import app.pdf.PdfDoodleItem;
import app.pdf.PdfItem;
import app.pdf.PdfMerger;
import app.pdf.PdfTextItem;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import doodle.TextItem;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;

import toast.ToastUtil;

/**
 * Runnable whose action is picked by kind; target must be the type that kind's branch casts to.
 */
public final class c_2 implements Runnable {
    public final int kind;
    public final Object target;

    public c_2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Confirmed save: the text items are merged into the document on the io scheduler, the same
     * way DrawSaveTask does for drawings, and the screen closes with RESULT_OK and the scroll
     * offsets. A failure hides the progress and shows R.string.pz.
     */
    private static void saveDoodles(EditAddTextActivity activity) {
        activity.doodleView.loadDoodleItems();
        activity.doodleView.setDoodleMode(false);
        activity.showProgress();
        Observable.fromCallable(() -> {
            MyFile file = activity.pdfController;
            PdfMerger merger = new PdfMerger(file.path, file.password);
            ArrayList<PdfItem> items = new ArrayList<>();
            for (PdfDoodleItem doodleItem : activity.doodleView.getPdfDoodleItems()) {
                if (doodleItem.doodleCanvas instanceof TextItem) {
                    // Text goes in as real text, so it can be found and selected in the PDF.
                    TextItem text = (TextItem) doodleItem.doodleCanvas;
                    PdfTextItem item = new PdfTextItem();
                    item.text = text.getText();
                    item.size = text.getSize();
                    item.color = text.getTextColor();
                    item.font = text.fontKey;
                    item.style = text.fontStyle;
                    item.underline = text.underline;
                    item.page = doodleItem.page;
                    item.scale = text.scale;
                    item.rotation = text.rotation;
                    item.x = text.x;
                    item.y = text.y;
                    item.spacing = doodleItem.pageWidth;
                    item.width = doodleItem.pageHeight;
                    items.add(item);
                    continue;
                }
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
            case 3:
                // Confirmed leaving with unsaved adjustments.
                ((AdjustEditorBackListener) this.target).activity.finish();
                return;
            case 5:
                // Confirmed saving the filter: the save runs off the main thread.
                MiscUtil.executeAsync(new ActionRunnable((FilterActivity) this.target, 5));
                return;
            case 6:
                // Confirmed leaving while a render is still running.
                ((WatermarkActivity) this.target).finish();
                return;
            case 7:
                saveDoodles((EditAddTextActivity) this.target);
                return;
            case 8: {
                // Loads the document on the worker thread, then fills the page list on the UI thread.
                EditPagesActivity activity = (EditPagesActivity) this.target;
                activity.state = DocumentManager.getInstance().findItem(activity.fileId);
                activity.adapter.loadDocument(activity.state.path, activity.state.password);
                activity.runOnUiThread(new ActionRunnable(activity, 9));
                return;
            }
            case 11: {
                // Copy finished: the list is reloaded while the fragment is still attached.
                MyFilesFragment fragment = (MyFilesFragment) this.target;
                if (fragment.isAdded()) {
                    fragment.loadFiles();
                }
                return;
            }
            default: {
                // Copy failed.
                RecentFilesFragment fragment = ((ExecutorOwnerInner) this.target).holder.fragment;
                if (fragment.isAdded()) {
                    ToastUtil.makeText(fragment.requireContext(), fragment.getString(R.string.d2), 0).show();
                }
            }
        }
    }
}
