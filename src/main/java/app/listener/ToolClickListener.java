/*
 * Like the other listeners in this package, one class serves many screens. The target and action
 * code are fixed at construction, and onClick casts the target for that code and runs its handler.
 * The handlers start a batch save on an io thread, with the result delivered on the main thread.
 * Others open phone search, show an upgrade toast, close the crop dialog, ask the editor to exit,
 * turn off the watermark preview, show PDF orientation or vertical-gap dialogs, start a search, or
 * open the file chooser.
 */
package app.listener;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.activity.AdjustBatchActivity;
import com.nornezo.lanbemex.activity.SaveAllTask;
import com.nornezo.lanbemex.activity.SelectFileActivity;
import com.nornezo.lanbemex.activity.SettingActivity;
import com.nornezo.lanbemex.activity.image.doodle.EditorActivity;
import com.nornezo.lanbemex.activity.image.watermark.WatermarkActivity;
import com.nornezo.lanbemex.activity.pdf.create.CreatePdfSettingsActivity;
import com.nornezo.lanbemex.activity.pdf.create.PdfSettingActivity;
import com.nornezo.lanbemex.activity.search.SearchPhoneActivity;
import com.nornezo.lib.util.MiscUtil;

import java.util.Arrays;

import app.dialog2.DialogHelper;
import app.lanbemex.home.ToolsFragment;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.imageeditor.CropDialog;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.observable.ObservableCreate;
import app.pdf.callbacks.NoOpRunnable;
import app.pdf.callbacks.PageOrientationListener;
import app.pdf.callbacks.PdfSettingVerticalGapInputListener;
import com.alibaba.android.arouter.launcher.ARouter;
import io.reactivex.schedulers.Schedulers;
import toast.ToastUtil;

public final class ToolClickListener implements View.OnClickListener{
    /**
     * Codes 0 to 8 have their own branches. Any other code is handled in the default branch, so
     * the target must then be a ToolsFragment.
     */
    public final int action;
    public final Object target;

    public ToolClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                AdjustBatchActivity activity0 = (AdjustBatchActivity) target;
                // startSaveAll runs on the main thread before the save task is subscribed.
                // FinishWithResult receives the task's result, and ErrorCallback receives any
                // failure.
                activity0.startSaveAll();
                new ObservableCreate<>(new SaveAllTask(activity0))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                new AdjustBatchActivity.FinishWithResult(activity0),
                                new AdjustBatchActivity.ErrorCallback(activity0));
                return;
            case 1:
                SelectFileActivity activity1 = (SelectFileActivity) target;
                ARouter.getInstance().build("/lanbemex/searchPhone")
                        .withString("action", "search")
                        .navigation(activity1);
                return;
            case 2:
                SettingActivity activity2 = (SettingActivity) target;
                ToastUtil.makeText((Context) activity2, activity2.getString(R.string.c8)).show();
                // Only shows a toast and logs an event; no screen or purchase flow is opened.
                MiscUtil.logClickEvent("try_upgrade");
                return;
            case 3:
                CropDialog dialog3 = (CropDialog) target;
                // Dismisses only while the crop dialog is attached, so a click after it has closed
                // is ignored.
                if (dialog3.isAdded()) {
                    dialog3.dismiss();
                }
                return;
            case 4:
                EditorActivity editorActivity = (EditorActivity) target;
                editorActivity.confirmExit();
                return;
            case 5:
                WatermarkActivity watermarkActivity = (WatermarkActivity) target;
                // Turning the flag off is followed by relabelling the save menu's action view and
                // reloading the plain image from imagePath into the photo view.
                watermarkActivity.showWatermark = false;
                TextView textView5 = (TextView) watermarkActivity.saveMenuItem.getActionView().findViewById(R.id.a6t);
                textView5.setText(R.string.v_);
                // Both the memory and disk caches are skipped, so Glide reads the file again
                // instead of showing a cached bitmap for the same path.
                com.bumptech.glide.Glide.with(watermarkActivity)
                        .load(watermarkActivity.imagePath)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(watermarkActivity.binding.photoView);
                return;
            case 6:
                CreatePdfSettingsActivity createPdfSettingsActivity = (CreatePdfSettingsActivity) target;
                // Orientation is offered only when the first template is selected; any other
                // position shows a toast and stops.
                if (createPdfSettingsActivity.templateAdapter.selectedPosition != 0) {
                    ToastUtil.makeText(createPdfSettingsActivity, createPdfSettingsActivity.getString(R.string.nu)).show();
                    return;
                }

                String[] pageOrientations = new String[]{createPdfSettingsActivity.getString(R.string.n8), createPdfSettingsActivity.getString(R.string.n_), createPdfSettingsActivity.getString(R.string.n9)};
                DialogHelper.showListDialog(
                        createPdfSettingsActivity,
                        createPdfSettingsActivity.getString(R.string.n7),
                        Arrays.asList(pageOrientations),
                        new PageOrientationListener(createPdfSettingsActivity),
                        new NoOpRunnable());
                return;
            case 7:
                PdfSettingActivity activity7 = (PdfSettingActivity) target;
                // The input dialog is prefilled with "30", and the entered value is passed to
                // PdfSettingVerticalGapInputListener.
                DialogHelper.showInputDialog(activity7,
                        activity7.getString(R.string.nk),
                        "30",
                        activity7.getString(android.R.string.ok),
                        activity7.getString(android.R.string.cancel),
                        new PdfSettingVerticalGapInputListener(activity7));
                return;
            case 8:
                SearchPhoneActivity activity8 = (SearchPhoneActivity) target;
                activity8.startSearch();
                return;
            default:
                ToolsFragment toolsFragment = (ToolsFragment) target;
                MiscUtil.logClickEvent("tool_pdf_to_images");
                // Passes 20002 and 1 to openFileChooser. The lite PDF tool in ViewClickListener
                // uses 20010 with the same second argument.
                toolsFragment.openFileChooser(20002, 1);
                return;
        }
    }
}
