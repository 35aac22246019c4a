/*
 * Runs one of several follow-up actions for editing, signing, file scanning, page reordering,
 * phone search and page rendering, picked by the kind given with the target. Kind 6 and the
 * default do their work on the calling worker and hand results back through runOnUiThread, while
 * the other kinds touch views and so must be posted to the UI thread. The constructor records
 * nothing about threads, so callers supply the right executor. Kind 7 starts an RxJava chain that
 * saves on the io scheduler and reports to SignSaveObserver on the main thread.
 */
package androidx.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.activity.ManageSignatureActivity;
import com.nornezo.lanbemex.activity.SelectFileActivity;
import com.nornezo.lanbemex.activity.image.doodle.AddSignatureActivity;
import com.nornezo.lanbemex.activity.pdf.create.CreatePdfSignsActivity;
import com.nornezo.lanbemex.activity.pdf.edit.EditPagesActivity;
import com.nornezo.lanbemex.activity.search.SearchPhoneActivity;
import com.nornezo.lanbemex.activity.tool.PdfToImageActivity;

import java.io.File;
import java.util.Collections;
import java.util.List;

import app.core.ImageUtil;
import app.docs.DocumentManager;
import app.listener.AdjustEditorMenuListener2;
import app.listener.AdjustEditorUpdateTask;
import app.pdf.callbacks.DoodleSaveEmitter;
import app.pdf.callbacks.SignSaveObserver;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import toast.ToastUtil;

/**
 * Runnable whose action is picked by kind; target must be the type that kind's branch casts to.
 */
public final class e_2 implements Runnable {
    public final int kind;
    public final Object target;

    public e_2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Kinds 3 to 9 have their own branches; any other value runs the stitch-and-import
        // default, which blocks the calling thread while it works.
        switch (this.kind) {
            case 3:
                // The edited bitmap is already stored on the activity; this shows it.
                new AdjustEditorUpdateTask(((AdjustEditorMenuListener2) this.target).activity).run();
                return;
            case 4: {
                ManageSignatureActivity activity = (ManageSignatureActivity) this.target;
                ToastUtil.makeText(activity, "Saved to the gallery", Toast.LENGTH_SHORT).show();
                return;
            }
            case 5: {
                // The scan has filled selectedFiles; it becomes the list shown.
                SelectFileActivity activity = (SelectFileActivity) this.target;
                activity.dismissProgress();
                // Clearing before addAll replaces the list instead of appending, so a repeated
                // scan shows no duplicates; notifyDataSetChanged then redraws everything since no
                // changed ranges are tracked.
                activity.fileAdapter.items.clear();
                activity.fileAdapter.items.addAll(activity.selectedFiles);
                activity.fileAdapter.notifyDataSetChanged();
                return;
            }
            case 6: {
                // Off the main thread: decodes the image to sign, then builds the doodle view on
                // the UI thread (a null bitmap closes the screen there).
                AddSignatureActivity activity = (AddSignatureActivity) this.target;
                // decodeFile returns null for a missing or undecodable file instead of throwing,
                // which is why the null case is left to the UI side.
                Bitmap bitmap = BitmapFactory.decodeFile(activity.sourcePath);
                activity.runOnUiThread(new androidx.room.f(activity, bitmap, null, 3));
                return;
            }
            case 7: {
                // Confirmed save of the placed signatures: they are anchored to their pages first,
                // as on the other doodle screens.
                CreatePdfSignsActivity activity = (CreatePdfSignsActivity) this.target;
                activity.doodleView.loadDoodleItems();
                activity.doodleView.setDoodleMode(false);
                // subscribeOn puts DoodleSaveEmitter's work on the io scheduler, and observeOn
                // hands its results to SignSaveObserver on the main thread, where views may be
                // touched.
                Observable.create(new DoodleSaveEmitter(activity))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SignSaveObserver(activity));
                return;
            }
            case 8: {
                // The reordered pages were written over the source file.
                EditPagesActivity activity = (EditPagesActivity) this.target;
                // -1 is Activity.RESULT_OK for the screen that opened this one.
                activity.setResult(-1);
                activity.finish();
                return;
            }
            case 9: {
                // The phone search worker finished by itself.
                SearchPhoneActivity activity = (SearchPhoneActivity) this.target;
                // Only state 2 is stopped here; in any other state the finished worker leaves the
                // activity as it is.
                if (activity.state == 2) {
                    activity.stopSearch();
                }
                return;
            }
            default: {
                // Off the main thread: the selected pages side by side in one PNG, imported as
                // a single file; the outcome is posted back (a_2 13 success, b_2 9 failure).
                PdfToImageActivity activity = (PdfToImageActivity) this.target;
                try {
                    List<String> pages = activity.renderSelectedPages();
                    File output = DocumentManager.getInstance().newMyFile("png");
                    ImageUtil.stitchHorizontally(activity, pages, output.getAbsolutePath());
                    // The single pages were only the pieces of the wide image.
                    for (String page : pages) {
                        new File(page).delete();
                    }
                    // toFuture().get() blocks this worker until the import completes and rethrows
                    // its failure, so success is posted only once the file is imported, and a
                    // failure goes to the catch below.
                    DocumentManager.getInstance().startImport(-1, Collections.singletonList(output.getAbsolutePath()), null, null, 1)
                            .toFuture().get();
                    activity.runOnUiThread(new androidx.appcompat.app.a_2(activity, 13));
                } catch (Throwable th) {
                    th.printStackTrace();
                    activity.runOnUiThread(new androidx.appcompat.app.b_2(activity, 9));
                }
            }
        }
    }
}
