/*
 * Background tasks for the PDF and file screens. Heavy steps such as page writing, folder creation
 * and import run on the calling thread and block on futures. Results reach the screen through
 * follow-up runnables posted with runOnUiThread. The page-edit failure path posts h_2 with tag 9,
 * which shows an error toast on that activity.
 */
package androidx.camera.core.processing;

import android.widget.Toast;
import androidx.camera.core.imagecapture.ActionRunnable;
import androidx.room.UiActionRunnable;

import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.activity.image.doodle.AddSignatureActivity;
import com.nornezo.lanbemex.activity.pdf.edit.EditAddTextActivity;
import com.nornezo.lanbemex.activity.pdf.edit.EditPagesActivity;
import com.nornezo.lanbemex.activity.tool.PdfToImageActivity;
import com.nornezo.lanbemex.photoselector.PhotoSelectorActivity;

import app.docs.DocumentManager;


import kotlin.jvm.functions.Function0;

import app.lanbemex.home.MyFilesFragment;


import app.data.model.MyFile;

import io.reactivex.schedulers.Schedulers;

import toast.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Runnable that picks one of seven actions by b: 2 to 7, and any other value runs the last one. S1
 * is the single captured object, cast to whatever type the chosen case expects.
 */
public final class g implements Runnable {
    public final int b;
    public final Object S1;

    public g(Object obj, int i10) {
        this.b = i10;
        this.S1 = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.b) {
            case 2:
                ((Function0) this.S1).invoke();
                return;
            case 3:
                AddSignatureActivity addSignatureActivity = (AddSignatureActivity) this.S1;
                int i10 = AddSignatureActivity.defaultMode;
                addSignatureActivity.finish();
                return;
            case 4:
                EditAddTextActivity editAddTextActivity = (EditAddTextActivity) this.S1;
                int i11 = EditAddTextActivity.DEFAULT_CODE;
                Objects.requireNonNull(editAddTextActivity);
                // The document is looked up by the activity's fileId on the running thread. Only
                // the follow-up ActionRunnable with tag 8 goes to the UI thread, so it sees
                // pdfController already set.
                editAddTextActivity.pdfController = DocumentManager.getInstance().findItem(editAddTextActivity.fileId);
                editAddTextActivity.runOnUiThread(new androidx.room.ActionRunnable(editAddTextActivity, 8));
                return;
            case 5:
                EditPagesActivity editPagesActivity = (EditPagesActivity) this.S1;
                int i12 = EditPagesActivity.startPage;
                Objects.requireNonNull(editPagesActivity);
                // Pages are written to a fresh temp file first, so the original at state.path is
                // replaced only after writePdfPages finishes without throwing.
                File newTempFile = DocumentManager.getInstance().newTempFile("editpdf", "pdf");
                try {
                    ArrayList arrayList = editPagesActivity.adapter.pages;
                    MyFile myFile = editPagesActivity.state;
                    editPagesActivity.writePdfPages(myFile.path, myFile.password, newTempFile.getAbsolutePath(), arrayList);
                    // REPLACE_EXISTING lets the copy overwrite the existing source file; without
                    // it Files.copy fails because the target already exists.
                    java.nio.file.Files.copy(newTempFile.toPath(), new File(editPagesActivity.state.path).toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
                    newTempFile.delete();
                    editPagesActivity.dismissProgress();
                    editPagesActivity.runOnUiThread(new androidx.activity.e_2(editPagesActivity, 8));
                    return;
                } catch (Throwable th) {
                    th.printStackTrace();
                    // A failure in either writing or copying removes the temp file and ends the
                    // progress display before the error toast is posted.
                    newTempFile.delete();
                    editPagesActivity.dismissProgress();
                    editPagesActivity.runOnUiThread(new h_2(editPagesActivity, 9));
                    return;
                }
            case 6:
                PdfToImageActivity pdfToImageActivity = (PdfToImageActivity) this.S1;
                int i13 = PdfToImageActivity.DEFAULT_MODE;
                Objects.requireNonNull(pdfToImageActivity);
                try {
                    // toFuture().get() blocks this thread until the folder is created on the io
                    // scheduler. The folder is named after the PDF's title and has parent id -1;
                    // i_2 treats a negative id as the top of the folder chain.
                    MyFile myFile2 = (MyFile) DocumentManager.getInstance().createFolder(-1, pdfToImageActivity.pdfSource.title).subscribeOn(Schedulers.io()).toFuture().get();
                    List<String> renderSelectedPages = pdfToImageActivity.renderSelectedPages();
                    // The rendered page images are imported into the new folder. This call also
                    // waits, so the success runnable runs only after the import completes.
                    DocumentManager.getInstance().startImport(myFile2.id, renderSelectedPages, null, null, 1).toFuture().get();
                    pdfToImageActivity.runOnUiThread(new UiActionRunnable(pdfToImageActivity, 7));
                    return;
                } catch (Throwable th2) {
                    th2.printStackTrace();
                    pdfToImageActivity.runOnUiThread(new androidx.appcompat.app.b_2(pdfToImageActivity, 9));
                    return;
                }
            case 7:
                MyFilesFragment myFilesFragment = (MyFilesFragment) this.S1;
                // requireContext throws when the fragment is not attached, so the toast is skipped
                // in that case.
                if (myFilesFragment.isAdded()) {
                    ToastUtil.makeText(myFilesFragment.requireContext(), myFilesFragment.getString(R.string.d2), Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
            default:
                PhotoSelectorActivity photoSelectorActivity = (PhotoSelectorActivity) this.S1;
                int i15 = PhotoSelectorActivity.DEFAULT_ORDER;
                // The HUD is dismissed and cleared together, so a second run finds it null and
                // does nothing.
                if (!photoSelectorActivity.isFinishing() && photoSelectorActivity.progressHud != null) {
                    photoSelectorActivity.progressHud.a();
                    photoSelectorActivity.progressHud = null;
                    return;
                }
                return;
        }
    }
}
