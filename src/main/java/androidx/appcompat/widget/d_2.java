/*
 * Carries follow-up actions for batch adjusting, the image doodle editor, mosaic editing and the
 * lite-PDF builder, chosen by kind, and also serves as the RxJava error Consumer for CropDialog.
 * run and accept are separate entry points: accept ignores kind and always casts target to
 * CropDialog, so an instance used as a Consumer must be built with one. Kind 6 and the default do
 * blocking work on the calling worker and post their view changes through runOnUiThread; kinds 3
 * and 7 touch views directly and run on the main thread.
 */
package androidx.appcompat.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.ViewGroup;
import android.widget.Toast;

import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.activity.AdjustBatchActivity;
import com.nornezo.lanbemex.activity.image.doodle.EditorActivity;
import com.nornezo.lanbemex.activity.image.doodle.EditorSaveCallback;
import com.nornezo.lanbemex.activity.image.doodle.EditorTouchCallback;
import com.nornezo.lanbemex.activity.pdf.edit.EditMosaicActivity;
import com.nornezo.lanbemex.activity.tool.CreateLitePdfActivity;

import java.io.File;
import java.util.Collections;
import java.util.List;

import items.DoodleItems;
import touch.TouchDetector;

import app.filelist.CreatePageItem;

import app.docs.DocumentManager;
import app.imageeditor.CropDialog;

import io.reactivex.functions.Consumer;

import splitview.TipHelper;

import toast.ToastUtil;

/**
 * Runnable (and error Consumer for the crop dialog) whose action is picked by kind; target must
 * be the type that kind's branch casts to.
 */
public final class d_2 implements Runnable, Consumer {
    public final int kind;
    public final Object target;

    public d_2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object error) {
        // Kind 5: finding the crop corners failed.
        CropDialog dialog = (CropDialog) this.target;
        ((Throwable) error).printStackTrace();
        // Progress is dismissed before the context check, so the HUD goes away even when the
        // dialog is detached and no toast can be shown.
        dialog.editorHost.dismissProgress();
        if (dialog.getContext() != null) {
            ToastUtil.makeText(dialog.getContext(), dialog.getString(R.string.pz), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 3: {
                // Shown half a second after the screen opens, once the pages are laid out; only
                // where the layout holds the tip bar (TipHelper needs tipClose and tipText).
                AdjustBatchActivity activity = (AdjustBatchActivity) this.target;
                // isFinishing is checked because this runs after a delay, when the user may
                // already have left the screen.
                if (!activity.isFinishing() && activity.binding.frameLayout.findViewById(R.id.tipClose) != null) {
                    new TipHelper(activity.binding.frameLayout).show("tip_adjust_batch", "Tap a page to adjust, crop or filter it");
                }
                return;
            }
            case 6: {
                // Off the main thread: decodes the image, then builds the doodle view on the UI
                // thread; an unreadable image closes the screen.
                EditorActivity activity = (EditorActivity) this.target;
                // decodeFile returns null instead of throwing for a missing or undecodable file;
                // the lambda captures the result and checks it on the UI thread.
                Bitmap bitmap = BitmapFactory.decodeFile(activity.imagePath);
                activity.runOnUiThread(() -> {
                    if (bitmap == null) {
                        activity.finish();
                        return;
                    }
                    // EditorDoodleView is an inner class, so it is created through the activity
                    // instance; its scale limits from doodleParams are set right after.
                    activity.doodleView = activity.new EditorDoodleView(activity, bitmap, null,
                            activity.doodleParams.optimizeDrawing, new EditorSaveCallback(activity));
                    // The gesture handler draws and selects; taps with the text and image pens go
                    // to EditorTouchCallback.
                    activity.doodleItems = new DoodleItems(activity.doodleView, new EditorTouchCallback(activity));
                    // doodleItems must exist before the TouchDetector is made, since the detector
                    // is handed it.
                    activity.doodleView.setDefaultTouchDetector(new TouchDetector(activity.getApplicationContext(), activity.doodleItems));
                    activity.doodleView.setDoodleMinScale(activity.doodleParams.minScale);
                    activity.doodleView.setDoodleMaxScale(activity.doodleParams.maxScale);
                    activity.binding.frameOne.addView(activity.doodleView, new ViewGroup.LayoutParams(-1, -1));
                    // initTools runs last, once doodleView and doodleItems are both set.
                    activity.initTools();
                });
                return;
            }
            case 7: {
                // The doodle layer is ready: it takes the current mosaic pattern and size.
                EditMosaicActivity activity = (EditMosaicActivity) this.target;
                activity.applyMosaic();
                // The seek bar's current progress becomes the size, so the layer starts with what
                // the bar shows.
                activity.doodleView.getDoodleView().setSize(activity.binding.rightSeekBar.getProgress());
                return;
            }
            default: {
                // On the worker thread: the kept pages are copied into a new PDF, which is
                // imported next to the source under the source's password (createLitePdf
                // encrypts with it); the screen closes when that succeeds.
                CreateLitePdfActivity activity = (CreateLitePdfActivity) this.target;
                try {
                    File output = DocumentManager.getInstance().newTempFile("lite", "pdf");
                    // The adapter's items are the pages kept in the grid, so pages removed there
                    // are left out of the copy.
                    activity.createLitePdf(activity.pdfSource.path, activity.pdfSource.password, output.getAbsolutePath(), (List<CreatePageItem>) activity.adapter.items);
                    // get() blocks until the import ends and rethrows its failure, so the screen
                    // closes only after a successful import; the source title is passed alongside
                    // the output path.
                    DocumentManager.getInstance().startImport(-1, Collections.singletonList(output.getAbsolutePath()), Collections.singletonList(activity.pdfSource.title), activity.pdfSource.password, 1)
                            .toFuture().get();
                    activity.runOnUiThread(() -> {
                        activity.dismissProgress();
                        // -1 is Activity.RESULT_OK for the screen that opened this one.
                        activity.setResult(-1);
                        activity.finish();
                    });
                } catch (Throwable th) {
                    th.printStackTrace();
                    activity.runOnUiThread(() -> {
                        activity.dismissProgress();
                        ToastUtil.makeText(activity, activity.getString(R.string.pz), Toast.LENGTH_SHORT).show();
                    });
                }
            }
        }
    }
}
