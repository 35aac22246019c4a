/*
 * Holds a target object and an int kind, and when run casts the target to the type that kind
 * expects and performs one action on it. The actions are showing a warning dialog or a toast,
 * loading fonts, opening a PDF into a page adapter, building a mosaic doodle view, refreshing or
 * finishing an activity, filtering an image, or calling x(false) on a settings item. The thread is
 * whatever the caller runs it on. Kinds 3 and 10 post their follow-up work to the UI thread
 * themselves.
 */
package androidx.camera.core.imagecapture;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.view.ViewGroup;

import android.widget.Toast;
import androidx.appcompat.widget.d_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.activity.AdjustEditorActivity;
import com.nornezo.lanbemex.activity.ManageMyFileActivity;
import com.nornezo.lanbemex.activity.ReadPdfActivity;
import com.nornezo.lanbemex.activity.SettingActivity;
import com.nornezo.lanbemex.activity.image.doodle.EditorActivity;
import com.nornezo.lanbemex.activity.pdf.edit.EditMosaicActivity;
import com.nornezo.lanbemex.activity.pdf.widget.PdfDoodleView;
import com.nornezo.lanbemex.activity.tool.CreateLitePdfActivity;
import com.nornezo.lanbemex.activity.tool.PdfToImageActivity;
import com.shockwave.pdfium.PdfiumCore;

import app.filelist.CreatePageItem;
import app.filelist.FontLoader;
import app.filelist.PdfPageAdapter;

import java.io.File;

import app.lanbemex.home.MyFilesFragment;
import app.lanbemex.home.SettingsFragment;
import app.listener.AdjustEditorUpdateTask;
import app.listener.ExitConfirmActivity;
import app.core.ImageUtil;
import app.data.model.MyFile;
import app.jaldetro.listeners.MosaicDoodleViewListener;
import app.jaldetro.listeners.MosaicPageChangeListener;
import app.docs.DocumentManager;
import app.dialog2.DialogHelper;

import toast.ToastUtil;

/** Runs one of several deferred actions, selected by kind. */
public final class ActionRunnable implements Runnable {
    /**
     * The two fields are the whole state, and the target's runtime type must match the cast of the
     * chosen case, or run throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    @Override
    public final void run() {
        // Kinds 3 to 13 are handled explicitly. Any other value, including a negative one, falls
        // to default and expects a SettingsFragment.
        switch (this.kind) {
            case 13: {
                Fragment fragment = (MyFilesFragment) this.target;
                // requireActivity throws IllegalStateException when the fragment is not attached,
                // so the dialog is shown only for an attached fragment.
                FragmentActivity activity = fragment.requireActivity();
                String title = fragment.getString(R.string.title_warning);
                String message = fragment.getString(R.string.toast_import_protected_pdf);
                String positive = fragment.getString(android.R.string.ok);
                DialogHelper.showMessageDialog(activity, title, message, positive, null);
                break;
            }
            case 12: {
                Context context = (Context) this.target;
                // Any Throwable from fetchFont, Errors included, is printed and swallowed, so a
                // failed load leaves nothing behind but the log.
                try {
                    FontLoader.INSTANCE.fetchFont(context);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                break;
            }
            case 11: {
                PdfToImageActivity activity = (PdfToImageActivity) this.target;
                // The progress indicator is dismissed before the toast is shown.
                activity.dismissProgress();
                ToastUtil.makeText(activity, activity.getString(R.string.pdf_to_image_message), Toast.LENGTH_SHORT).show();
                break;
            }
            case 10: {
                CreateLitePdfActivity activity = (CreateLitePdfActivity) this.target;
                // The result of findItem is dereferenced at file.path outside the try, so fileId
                // must resolve to an item, or a NullPointerException ends run before any page is
                // listed.
                MyFile file = DocumentManager.getInstance().findItem(activity.fileId);
                activity.pdfSource = file;
                PdfPageAdapter adapter = activity.adapter;
                String path = file.path;
                String password = file.password;
                // A new PdfiumCore replaces any earlier one on the adapter, and the document is
                // opened through a read-only descriptor with the item's password.
                adapter.pdfiumCore = new PdfiumCore(adapter.activity.getApplicationContext());
                // count stays 0 if any step in the try throws, so the loop adds nothing. For a
                // 3-page file it adds items (0,0), (1,1) and (2,2).
                int count = 0;
                try {
                    Uri uri = Uri.fromFile(new File(path));
                    ParcelFileDescriptor descriptor = adapter.activity.getContentResolver().openFileDescriptor(uri, "r");
                    // If opening fails, the error is only logged and no page is listed.
                    adapter.pdfDocument = adapter.pdfiumCore.newDocument(descriptor, password);
                    count = adapter.pdfiumCore.getPageCount(adapter.pdfDocument);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                // Items are appended to the adapter's list, not swapped in for it.
                for (int i = 0; i < count; i++) {
                    adapter.items.add(new CreatePageItem(i, i));
                }
                // This runs on the activity's worker; the grid is notified on the UI thread.
                activity.runOnUiThread(new androidx.appcompat.widget.e_2(activity, 7));
                break;
            }
            case 9: {
                EditMosaicActivity activity = (EditMosaicActivity) this.target;
                // pdfController must be set before this runs, because its name and path are read here.
                activity.binding.toolbar.setSubtitle(activity.pdfController.title);
                MyFile file = activity.pdfController;
                // The new view is stored in the activity's field and in the local in one
                // expression. The layout params (-1, -1) are MATCH_PARENT in both dimensions, so
                // the view fills the frame.
                PdfDoodleView view = activity.doodleView = new PdfDoodleView(activity.getApplicationContext(),
                        file.path, file.password, activity.yOffset, true, new d_2(activity, 7));
                activity.binding.frameLayout.addView(view, new ViewGroup.LayoutParams(-1, -1));
                // Both listeners are attached before the progress is hidden.
                activity.doodleView.setOnPageChangedListener(new MosaicPageChangeListener(activity));
                activity.doodleView.setListener(new MosaicDoodleViewListener(activity));
                activity.dismissProgress();
                break;
            }
            case 8: {
                KProgressHUD hud = (KProgressHUD) this.target;
                hud.a();
                break;
            }
            case 7:
                ((EditorActivity) this.target).doodleView.refresh();
                break;
            case 6:
                ((SettingActivity) this.target).binding.itemThree.x(false);
                break;
            case 5: {
                // ReadPdfActivity must be assignable to ExitConfirmActivity for this line to
                // compile, and finish is called through the wider type.
                ExitConfirmActivity activity = (ReadPdfActivity) this.target;
                activity.finish();
                break;
            }
            case 4: {
                ManageMyFileActivity activity = (ManageMyFileActivity) this.target;
                // The check keeps the toast from being shown for an activity that is already
                // closing.
                if (!activity.isFinishing()) {
                    ToastUtil.makeText(activity, activity.getString(R.string.manage_file_message), Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 3: {
                // applyFilters runs on the thread that called run, and only the UI update goes to
                // the UI thread.
                AdjustEditorActivity activity = (AdjustEditorActivity) this.target;
                // The optimized image replaces activity.bitmap before the UI update is posted, so
                // the update sees the result.
                activity.bitmap = ImageUtil.applyFilters(activity, activity.bitmap);
                activity.runOnUiThread(new AdjustEditorUpdateTask(activity));
                break;
            }
            default:
                ((SettingsFragment) this.target).binding.itemFour.x(false);
                break;
        }
    }

    public ActionRunnable(Object object, int kind) {
        this.kind = kind;
        this.target = object;
    }
}
