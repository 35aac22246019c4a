/*
 * Gathers the follow-up steps of many screens into one Runnable keyed by kind, plus the shared
 * static saveDoodles that writes placed signs, stickers and text into a PDF. The stickers screen
 * reaches saveDoodles through impl.f kind 5 and the signs screen through kind 9 here, each passing
 * its doodle view and the MyFile kept in state. saveDoodles merges on the io scheduler and touches
 * the activity only on the main thread. The run() branches refresh lists, hide progress or finish
 * screens, so run() belongs on the UI thread.
 */
package androidx.core.widget;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.widget.Toast;

import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.activity.MainActivity;
import com.nornezo.lanbemex.activity.ManageMyFileActivity;
import com.nornezo.lanbemex.activity.ManageSignatureActivity;
import com.nornezo.lanbemex.activity.SelectFontActivity;
import com.nornezo.lanbemex.activity.pdf.edit.EditSignsActivity;
import com.nornezo.lanbemex.activity.tool.PdfToImageActivity;
import com.nornezo.lanbemex.photoselector.PhotoPickConsumer;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import app.core.FileActions;
import app.data.model.MyFile;
import app.docs.DocumentManager;
import app.listener.AdjustEditorMenuListener2;
import app.listener.AdjustEditorUpdateTask;
import app.listener.ManageFileSelectConsumer;
import app.pdf.PdfBitmapItem;
import app.pdf.PdfDoodleItem;
import app.pdf.PdfItem;
import app.pdf.PdfMerger;
import app.pdf.PdfTextItem;
import doodle.TextItem;
import app.ui.filter.FilterPreviewLauncher;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import app.listener.ExitConfirmActivity;
import com.nornezo.lanbemex.activity.pdf.widget.PdfDoodleView;

import toast.ToastUtil;

/**
 * Runnable whose action is picked by kind; target must be the type that kind's branch casts to.
 */
public final class a_2 implements Runnable {
    public final int kind;
    public final Object target;

    public a_2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Confirmed save (signs, stickers and text): the placed items are merged into the document on the
     * io scheduler, the same way DrawSaveTask does for drawings, and the screen closes with RESULT_OK and the
     * scroll offsets. A failure hides the progress and shows R.string.pz.
     */
    public static void saveDoodles(ExitConfirmActivity activity, PdfDoodleView doodleView, MyFile file) {
        // These calls run on the caller's thread before the worker starts; getPdfDoodleItems is
        // read later, on the io thread.
        doodleView.loadDoodleItems();
        doodleView.setDoodleMode(false);
        activity.showProgress();
        // The callable runs on io, so any exception from merging or copying arrives in the error
        // callback instead of being thrown to the caller.
        Observable.fromCallable(() -> {
            // The file's stored password is passed with its path.
            PdfMerger merger = new PdfMerger(file.path, file.password);
            ArrayList<PdfItem> items = new ArrayList<>();
            for (PdfDoodleItem doodleItem : doodleView.getPdfDoodleItems()) {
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
                    item.pageWidth = doodleItem.pageWidth;
                    item.pageHeight = doodleItem.pageHeight;
                    items.add(item);
                    continue;
                }
                // Every canvas that is not a TextItem is rendered with toBitmap and placed with
                // the same page, scale, rotation, position and page size fields; text items skip
                // this through the continue above.
                PdfBitmapItem item = new PdfBitmapItem();
                item.bitmap = doodleItem.doodleCanvas.toBitmap();
                item.page = doodleItem.page;
                item.scale = doodleItem.doodleCanvas.scale;
                item.rotation = doodleItem.doodleCanvas.rotation;
                item.x = doodleItem.doodleCanvas.x;
                item.y = doodleItem.doodleCanvas.y;
                item.pageWidth = doodleItem.pageWidth;
                item.pageHeight = doodleItem.pageHeight;
                items.add(item);
            }
            merger.items = items;
            // The merge writes to a temp file first, and only then is the original replaced, so a
            // failed merge leaves the document as it was.
            File output = DocumentManager.getInstance().newTempFile("editpdf", "pdf");
            merger.merge(output.getAbsolutePath());
            // REPLACE_EXISTING is needed because the target is the document's own path, which
            // already exists.
            Files.copy(output.toPath(), new File(file.path).toPath(), StandardCopyOption.REPLACE_EXISTING);
            output.delete();
            // The Boolean only signals success; fromCallable needs a non-null value to emit.
            return Boolean.TRUE;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(saved -> {
            activity.dismissProgress();
            Intent intent = new Intent();
            // The offsets are read on the main thread from the viewer as it stands when saving has
            // ended.
            intent.putExtra("xOffset", doodleView.getPdfView().getCurrentXOffset());
            intent.putExtra("yOffset", doodleView.getPdfView().getCurrentYOffset());
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }, error -> {
            error.printStackTrace();
            activity.dismissProgress();
            ToastUtil.makeText(activity.getApplicationContext(), activity.getString(R.string.pz), Toast.LENGTH_SHORT).show();
        });
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // The update task is run directly on this runnable's thread, not posted again.
            case 3:
                // The edited bitmap is already stored on the activity; this shows it.
                new AdjustEditorUpdateTask(((AdjustEditorMenuListener2) this.target).activity).run();
                return;
            case 4:
                // No connection: OK opens the system's network settings.
                ((MainActivity) this.target).startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                return;
            case 5: {
                // Confirmed deleting every file in the list, through the same lock check and
                // consumer as deleting the selection.
                ManageMyFileActivity activity = (ManageMyFileActivity) this.target;
                // A copy of the adapter's items is handed on, so runAsync does not get the
                // adapter's own list; each item must be a MyFile.
                List<MyFile> all = new ArrayList<>((List<MyFile>) activity.adapter.items);
                // The gate is androidx.camera.lifecycle.a_2 with kind 1, which calls
                // runAfterLockVerified, so the deletion waits for the lock check.
                FileActions.runAsync(activity, all, new ManageFileSelectConsumer(activity), new androidx.camera.lifecycle.a_2(activity, 1));
                return;
            }
            case 6:
                ((ManageSignatureActivity) this.target).dismissProgress();
                return;
            case 7: {
                // The font list has been filled off the main thread.
                SelectFontActivity activity = (SelectFontActivity) this.target;
                // The list is refreshed before the progress is hidden, so the fonts are shown by
                // the time the progress goes away.
                activity.fontAdapter.notifyDataSetChanged();
                activity.dismissProgress();
                return;
            }
            case 8:
                // The image to filter is gone, so there is nothing to preview.
                ((FilterPreviewLauncher) this.target).activity.finish();
                return;
            case 9:
                EditSignsActivity signs = (EditSignsActivity) this.target;
                saveDoodles(signs, signs.doodleView, signs.state);
                return;
            case 10: {
                // The document is set on the page adapter.
                PdfToImageActivity activity = (PdfToImageActivity) this.target;
                // pdfSource must already be set, since its title becomes the toolbar subtitle.
                activity.binding.toolbar.setSubtitle(activity.pdfSource.title);
                activity.adapter.notifyDataSetChanged();
                activity.dismissProgress();
                return;
            }
            // Kind 0 and every unlisted kind land here, so the target must be a PhotoPickConsumer
            // or the cast throws.
            default:
                // A photo was added to the selection.
                ((PhotoPickConsumer) this.target).host.activity.refreshCount();
        }
    }
}
