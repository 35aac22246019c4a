/*
 * Click handler whose kind picks one of six actions on the screen passed at construction, which
 * must match the type that kind casts to. It moves the batch pager back a page, opens the system
 * file picker for the allowed document types, undoes the last editor item, applies the current
 * filter, rebuilds the watermark preview, or opens a tool from the tools fragment.
 */
package app.listener;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import android.widget.Toast;
import androidx.viewpager2.widget.ViewPager2;

import logging.PageLogger;
import app.lanbemex.home.ToolsFragment;
import app.filelist.FileListAdapter;
import toast.ToastUtil;

import com.nornezo.lanbemex.activity.AdjustBatchActivity;
import com.nornezo.lanbemex.activity.SelectFileActivity;
import com.nornezo.lanbemex.activity.image.doodle.EditorActivity;
import com.nornezo.lanbemex.activity.image.filter.FilterActivity;
import com.nornezo.lanbemex.activity.pdf.edit.EditWatermarkActivity;
import com.nornezo.lib.util.MiscUtil;

/**
 * View.OnClickListener shared by several screens; {@code kind} selects the action
 * and {@code target} holds the screen it acts on.
 */
public final class ToolbarActionListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                {
                    AdjustBatchActivity activity = (AdjustBatchActivity) target;
                    // On the first page the click does nothing, which keeps the index at zero or
                    // above; otherwise the pager scrolls back one page with animation.
                    if (activity.binding.viewPager.getCurrentItem() > 0) {
                        ViewPager2 pager = activity.binding.viewPager;
                        pager.setCurrentItem(pager.getCurrentItem() - 1, true);
                    }
                    return;
                }
            case 1:
                {
                    SelectFileActivity activity = (SelectFileActivity) target;
                    try {
                        PageLogger.onLeavePage();
                        Intent intent = new Intent("android.intent.action.GET_CONTENT");
                        intent.addCategory("android.intent.category.OPENABLE");
                        // setFlags replaces any flags on the intent with the read-URI grant alone.
                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        // Build a comma separated list of "application/<subtype>" MIME types
                        StringBuffer buffer = new StringBuffer();
                        for (String subtype : activity.pickerOptions.pathsOrEmpty()) {
                            String prefix = buffer.length() == 0 ? "application/" : ",application/";
                            buffer.append(prefix + subtype);
                        }
                        if (buffer.indexOf(",") >= 0) {
                            intent.setType("*/*");
                            intent.putExtra(Intent.EXTRA_MIME_TYPES, buffer.toString().split(","));
                        } else {
                            intent.setType(TextUtils.isEmpty(buffer.toString()) ? "*/*" : buffer.toString());
                        }
                        // Request code 2222 tags the picker's result for this activity.
                        activity.startActivityForResult(intent, 2222);
                    } catch (Throwable e) {
                        e.printStackTrace();
                        MiscUtil.logEvent("error_opensaf", "msg", e.getMessage());
                        ToastUtil.makeText(activity,
                                "An error occurred while running the File Manager, please try another way", Toast.LENGTH_SHORT).show();
                    }
                    // This runs whether or not the picker started: the selection is emptied and the
                    // submit button refreshed.
                    FileListAdapter adapter = activity.fileAdapter;
                    adapter.selectedPaths.clear();
                    adapter.notifyDataSetChanged();
                    activity.updateSubmitButton();
                    return;
                }
            case 2:
                {
                    EditorActivity activity = (EditorActivity) target;
                    // The undo button (its state is set by setUndoEnabled) takes back the last item,
                    // unless a save is running.
                    if (activity.binding.imageTwo.isEnabled() && !activity.doodleView.l()) {
                        activity.doodleView.v();
                    }
                    return;
                }
            case 3:
                {
                    FilterActivity activity = (FilterActivity) target;
                    activity.applyFilter();
                    return;
                }
            case 4:
                {
                    EditWatermarkActivity activity = (EditWatermarkActivity) target;
                    activity.watermarkChanged = true;
                    Bitmap oldBitmap = activity.watermarkBitmap;
                    // The old bitmap is recycled before the field is pointed at the new one, and
                    // watermarkChanged records that the watermark was edited.
                    if (oldBitmap != null) {
                        oldBitmap.recycle();
                    }
                    activity.watermarkBitmap = activity.createWatermarkBitmap();
                    // invalidate asks pdfView to redraw with the rebuilt watermark bitmap.
                    activity.pdfView.invalidate();
                    return;
                }
            default:
                {
                    ToolsFragment fragment = (ToolsFragment) target;
                    MiscUtil.logClickEvent("tool_pdf_sign");
                    fragment.openTool(20005, 1);
                    return;
                }
        }
    }

    public ToolbarActionListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
