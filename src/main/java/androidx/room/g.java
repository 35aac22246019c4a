/*
 * Wraps one of five actions in a Runnable. An integer case picks the action, and run casts a
 * single captured object to the type that case expects. Case 1 builds colour histograms for the
 * curves dialog and posts a follow-up to the UI thread, and case 2 prepares the mosaic editor and
 * saves it off the main thread. Case 3 loads the sticker editor's document item and posts a UI
 * update, case 4 ends a PDF-to-image run with a toast, and the default case logs a click and opens
 * the file picker.
 */
package androidx.room;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;

import app.imageeditor.CurvesDialog;
import app.docs.DocumentManager;
import app.lanbemex.home.MyFilesFragment;
import app.jaldetro.listeners.MosaicSaveCallback;
import app.jaldetro.listeners.MosaicSaveTask;

import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.activity.pdf.edit.EditMosaicActivity;
import com.nornezo.lanbemex.activity.pdf.edit.EditStickersActivity;
import com.nornezo.lanbemex.activity.tool.PdfToImageActivity;
import com.nornezo.lib.util.MiscUtil;

import java.util.Objects;

/**
 * Runnable that performs one of several deferred actions, selected by {@link #caseId},
 * on a single captured value.
 */
public final class g implements Runnable {
    /**
     * Picks the action run performs. Values 1 to 4 select fixed cases, and any other value runs
     * the default case.
     */
    public final int caseId;
    public final Object target;

    public g(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.caseId) {
            case 1:
                CurvesDialog curvesDialog = (CurvesDialog) this.target;
                Bitmap bitmap = curvesDialog.sourceBitmap;
                if (bitmap != null) {
                    // Fresh 256-entry arrays are built on each run, so counts never carry over
                    // from an earlier pass. A null bitmap skips this block and leaves the arrays
                    // as they were.
                    curvesDialog.curveLutA = new int[256];
                    curvesDialog.curveLutB = new int[256];
                    curvesDialog.curveLutC = new int[256];
                    curvesDialog.curveLutD = new int[256];
                    // Tally red, green, blue and luminance values of every pixel.
                    for (int i = 0; i < bitmap.getWidth(); i++) {
                        for (int i2 = 0; i2 < bitmap.getHeight(); i2++) {
                            int pixel = bitmap.getPixel(i, i2);
                            int red = Color.red(pixel);
                            int green = Color.green(pixel);
                            int blue = Color.blue(pixel);
                            // Luminance weights the channels 0.299, 0.587 and 0.114. Pure red 255
                            // gives 76.245, which rounds to 76, and because the weights sum to 1
                            // the result stays within 0 to 255.
                            float luminance = (blue * 0.114f) + ((green * 0.587f) + (red * 0.299f));
                            if (Float.isNaN(luminance)) {
                                throw new IllegalArgumentException("Cannot round NaN value.");
                            }
                            int luma = Math.round(luminance);
                            int[] redCounts = curvesDialog.curveLutA;
                            // Channel values run from 0 to 255, so taking them modulo 256 leaves
                            // each index unchanged. Only a value of 256 or more would wrap, for
                            // example back to bin 0.
                            int redIndex = red % redCounts.length;
                            int[] greenCounts = curvesDialog.curveLutB;
                            int greenIndex = green % greenCounts.length;
                            int[] blueCounts = curvesDialog.curveLutC;
                            int blueIndex = blue % blueCounts.length;
                            int[] lumaCounts = curvesDialog.curveLutD;
                            int lumaIndex = luma % lumaCounts.length;
                            redCounts[redIndex] = redCounts[redIndex] + 1;
                            greenCounts[greenIndex] = greenCounts[greenIndex] + 1;
                            blueCounts[blueIndex] = blueCounts[blueIndex] + 1;
                            lumaCounts[lumaIndex] = lumaCounts[lumaIndex] + 1;
                        }
                    }
                }
                // The follow-up is posted even when no bitmap was tallied. It is not posted once
                // the dialog has no activity or the activity is finishing, because runOnUiThread
                // is called on that activity.
                if (curvesDialog.getActivity() == null || curvesDialog.getActivity().isFinishing()) {
                    return;
                }
                curvesDialog.getActivity().runOnUiThread(new UiActionRunnable(curvesDialog, 3));
                return;
            case 2:
                EditMosaicActivity editMosaicActivity = (EditMosaicActivity) this.target;
                // The strokes are anchored to their pages, doodle mode is turned off and the layer
                // is refreshed before the save starts.
                editMosaicActivity.doodleView.loadDoodleItems();
                editMosaicActivity.doodleView.setDoodleMode(false);
                editMosaicActivity.exitSelectMode(false);
                // MosaicSaveTask runs on the RxJava IO scheduler, and MosaicSaveCallback receives
                // its events on the Android main thread.
                new io.reactivex.internal.operators.observable.ObservableCreate(new MosaicSaveTask(editMosaicActivity)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new MosaicSaveCallback(editMosaicActivity));
                return;
            case 3:
                EditStickersActivity editStickersActivity = (EditStickersActivity) this.target;
                int i3 = EditStickersActivity.startPage;
                Objects.requireNonNull(editStickersActivity);
                // The lookup by fileId runs on whichever thread executes this Runnable. Only the
                // case 5 follow-up is posted to the main thread, after state is set.
                editStickersActivity.state = DocumentManager.getInstance().findItem(editStickersActivity.fileId);
                editStickersActivity.runOnUiThread(new UiActionRunnable(editStickersActivity, 5));
                return;
            case 4:
                PdfToImageActivity pdfToImageActivity = (PdfToImageActivity) this.target;
                int i4 = PdfToImageActivity.DEFAULT_MODE;
                // The progress indicator is dismissed before the toast appears, and the toast is
                // given 0 as its duration argument.
                pdfToImageActivity.dismissProgress();
                Typeface typeface = toast.ToastUtil.typeface;
                toast.ToastUtil.makeToast(pdfToImageActivity, pdfToImageActivity.getString(R.string.cz), 0).show();
                return;
            default:
                MyFilesFragment myFilesFragment = (MyFilesFragment) this.target;
                // The click is logged before the picker opens, so each picker request made from
                // here is recorded.
                MiscUtil.logClickEvent("myfile_add_file1");
                MyFilesFragment.openFilePicker(myFilesFragment);
                return;
        }
    }
}
