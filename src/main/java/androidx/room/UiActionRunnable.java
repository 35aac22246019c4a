/*
 * Performs the final UI step for several editor, search and file screens, chosen by caseId and
 * applied to the target cast to that branch's type. Most branches update views, show a toast,
 * dismiss progress or close an activity. Case 2 instead filters the current photo and posts
 * MultiActionRunnable to show the result. caseId values without their own branch, such as 0 and 1,
 * fall to the default branch, which needs a MyFilesFragment target.
 */
package androidx.room;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;

import com.github.chrisbanes.photoview.PhotoView;
import com.nornezo.lanbemex.activity.AdjustBatchActivity;
import com.nornezo.lanbemex.activity.image.doodle.EditorActivity;
import com.nornezo.lanbemex.activity.pdf.edit.EditStickersActivity;
import com.nornezo.lanbemex.activity.pdf.widget.PdfDoodleView;
import com.nornezo.lanbemex.activity.search.SearchInternalActivity;
import com.nornezo.lanbemex.activity.tool.PdfToImageActivity;


import app.lanbemex.home.MyFilesFragment;

import app.core.ImageUtil;

import app.imageeditor.CurvesDialog;

import app.listener.ActionClickListener;
import app.listener.MultiActionRunnable;

import jaldetro.StickersDoodleListener;
import jaldetro.StickersPageChangedListener;

import toast.ToastUtil;

import java.util.Objects;

public final class UiActionRunnable implements Runnable {
    /**
     * Because the default branch also takes any unlisted caseId, a mismatched target there throws
     * ClassCastException.
     */
    public final Object target;

    public final int caseId;

    @Override
    public final void run() {
        switch (caseId) {
            case 2: {
                AdjustBatchActivity activity = (AdjustBatchActivity) target;
                // The photo at the pager's current item is looked up twice: once as the view to
                // update and once to read its drawable.
                PhotoView photoView = activity.getPhotoAt(activity.binding.viewPager.getCurrentItem());
                ImageView imageView = activity.getPhotoAt(activity.binding.viewPager.getCurrentItem());
                Bitmap bitmap;
                // If no photo exists at that position, bitmap stays null and nothing is posted.
                if (imageView == null) {
                    bitmap = null;
                } else {
                    bitmap = ImageUtil.drawableToBitmap(imageView.getDrawable());
                }

                if (bitmap != null) {
                    // The filtered bitmap goes to MultiActionRunnable case 0 on the UI thread
                    // together with the PhotoView it belongs to.
                    Bitmap filtered = ImageUtil.applyFilters(activity, bitmap);
                    activity.runOnUiThread(new MultiActionRunnable(activity, photoView, filtered, 0));
                }
                break;
            }

            case 3: {
                CurvesDialog dialog = (CurvesDialog) target;
                int channel = CurvesDialog.CHANNEL_RGB;
                Objects.requireNonNull(dialog);

                try {
                    // The histogram gets the four curve tables before sixthImageView's channel is
                    // selected; an error in either call is printed and the rest is skipped.
                    dialog.filterBinding.histogramView.setValues(dialog.curveLutA, dialog.curveLutB, dialog.curveLutC, dialog.curveLutD);
                    dialog.selectChannel(dialog.filterBinding.sixthImageView);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return;
            }

            case 4:
                ((EditorActivity) target).finish();
                return;

            case 5: {
                EditStickersActivity activity = (EditStickersActivity) target;
                activity.binding.toolbar.setSubtitle(activity.state.title);
                // This mirrors the add-text editor setup but uses sticker listeners; -1 is
                // MATCH_PARENT, so the view fills frameContainer.
                activity.doodleView = new PdfDoodleView(activity.getApplicationContext(), activity.state.path, activity.state.password, activity.xOffset, activity.yOffset);
                activity.binding.frameContainer.addView(activity.doodleView, new ViewGroup.LayoutParams(-1, -1));
                activity.doodleView.setOnPageChangedListener(new StickersPageChangedListener(activity));
                activity.doodleView.setListener(new StickersDoodleListener(activity));
                activity.binding.fab.setOnClickListener(new ActionClickListener(activity, 5));
                // Progress is dismissed last, once the view and its listeners exist.
                activity.dismissProgress();
                return;
            }

            case 6: {
                SearchInternalActivity activity = (SearchInternalActivity) target;
                // A search is stopped only when searchState is 2; any other state is left alone.
                if (activity.searchState == 2) {
                    activity.stopSearch();
                }
                return;
            }

            case 7: {
                PdfToImageActivity activity = (PdfToImageActivity) target;
                int defaultMode = PdfToImageActivity.DEFAULT_MODE;
                // The pages were rendered and imported on the worker; only the outcome is shown.
                activity.dismissProgress();
                Typeface typeface = ToastUtil.typeface;
                ToastUtil.infoToast(activity, activity.getString(com.nornezo.lanbemex.R.string.pdf_to_image_message)).show();
                return;
            }

            default: {
                MyFilesFragment fragment = (MyFilesFragment) target;
                Context context = fragment.getActivity();
                // getActivity returns null when the fragment is detached, and checkNotNull then
                // throws NullPointerException instead of showing the toast.
                Intrinsics.checkNotNull(context);
                Typeface typeface = ToastUtil.typeface;
                ToastUtil.plainToast(context, context.getString(com.nornezo.lanbemex.R.string.my_files_message), 0).show();
            }
        }
    }

    /**
     * Stores target and caseId without checks, so an error from a wrong pairing appears only in
     * run.
     */
    public UiActionRunnable(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }
}
