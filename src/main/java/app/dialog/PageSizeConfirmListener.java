/*
 * Validates and saves a custom page size when the positive button of PageSizeDialog is pressed.
 * The name comes from the dialog's editTextTwo and the two dimensions from editTextThree and
 * editTextOne. The checked radio button picks both the allowed range and the conversion to points.
 * A size that passes the range check and duplicates no existing entry by name or by dimensions is
 * appended to the JSON list stored under "custom_page_sizes" and to the activity's adapter, and
 * then the dialog is dismissed; each failure shows a toast instead.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.Toast;

import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.layer.data.KV;

import app.docs.PageFormat;
import app.docs.PageSizeManager;
import app.filelist.PageSizeAdapter;
import app.json.JsonUtils;
import app.listener.PageSizeCallback;
import kotlin.text.StringsKt;
import toast.ToastUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

/**
 * Holds the dialog whose views supply the input, the callback (which must be a PageSizeCallback
 * carrying the activity), and the context used for strings and toasts.
 */
public final class PageSizeConfirmListener implements DialogInterface.OnClickListener {
    public final Context context;
    public final PageSizeDialog dialog;
    public final PageSizeDialog.Callback callback;

    public PageSizeConfirmListener(PageSizeDialog pageSizeDialog, PageSizeDialog.Callback callback, Context context) {
        this.dialog = pageSizeDialog;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i10) {
        // Without a callback there is nowhere to add the size, so the dialog is only closed.
        if (this.callback == null) {
            dialogInterface.dismiss();
            return;
        }
        String obj = dialog.binding.editTextTwo.getText().toString();
        boolean isEmpty = TextUtils.isEmpty(obj);
        Context context = this.context;
        // Only a truly empty name is caught here; a name made of spaces passes, fails the trimmed
        // check below and gets the same toast as a duplicate.
        String string = isEmpty ? context.getString(R.string.ub) : null;
        float f10 = 0.0f;
        float f11 = 0.0f;
        if (string != null) {
            ToastUtil.makeText(context, string, Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            f10 = Float.parseFloat(dialog.binding.editTextThree.getText().toString().trim());
            f11 = Float.parseFloat(dialog.binding.editTextOne.getText().toString().trim());
        } catch (Exception e10) {
            e10.printStackTrace();
        }
        PageSizeDialog pageSizeDialog = dialog;
        // Unit index: 0 = unconverted, 1 = x72, 2 = x2.835; -1 = out of range
        int i11;
        // Limits are in the unit of the checked button and must match the hints written by
        // PageSizeDialog.updateHint.
        if (pageSizeDialog.binding.radioTwo.isChecked()) {
            i11 = (f10 < 3.0f || f10 > 2048.0f || f11 < 3.0f || f11 > 2048.0f) ? -1 : 0;
        } else if (pageSizeDialog.binding.radioOne.isChecked()) {
            i11 = (f10 < 0.04f || f10 > 28.44f || f11 < 0.04f || f11 > 28.44f) ? -1 : 1;
        } else {
            i11 = (f10 < 10.0f || f10 > 7224.0f || f11 < 10.0f || f11 > 7224.0f) ? -1 : 2;
        }
        if (i11 == -1) {
            ToastUtil.makeText(context, context.getString(R.string.ua), Toast.LENGTH_SHORT).show();
            return;
        }
        // The callback given to the dialog must be a PageSizeCallback, or this cast throws.
        PageSizeCallback callback = (PageSizeCallback) this.callback;
        Objects.requireNonNull(callback);
        if (i11 == 1) {
            // Inches to points: 8.5 x 11 becomes round(612.0) x round(792.0) = 612 x 792.
            f10 = Math.round(f10 * 72.0f);
            f11 = Math.round(72.0f * f11);
        } else if (i11 == 2) {
            // Millimetres to points: 210 becomes round(595.35) = 595.
            f10 = Math.round(f10 * 2.835d);
            f11 = Math.round(2.835d * f11);
        }
        Float valueOf = Float.valueOf(f10);
        Float valueOf2 = Float.valueOf(f11);
        PageSizeAdapter pageSizeAdapter = callback.activity.pageSizeAdapter;
        Objects.requireNonNull(pageSizeAdapter);
        boolean z10 = true;
        if (obj == null || TextUtils.isEmpty(StringsKt.trim(obj).toString()) || valueOf == null || valueOf2 == null) {
            z10 = false;
        } else {
            // Reject duplicates by name or by size
            Iterator<PageFormat> it = pageSizeAdapter.pageSizes.iterator();
            while (it.hasNext()) {
                PageFormat next = it.next();
                // Names are compared after trimming, with case-sensitive equality.
                if (Objects.equals(StringsKt.trim(next.name).toString(), StringsKt.trim(obj).toString())) {
                    z10 = false;
                }
                // Dimensions are compared after conversion, so 8.5 x 11 inches matches an existing
                // 612 x 792 entry; the loop does not stop early, and any match leaves z10 false.
                if (next.width == valueOf.floatValue()) {
                    if (next.height == valueOf2.floatValue()) {
                        z10 = false;
                    }
                }
            }
        }
        if (z10) {
            PageFormat pageFormat = new PageFormat(obj, f10, f11);
            PageSizeManager pageSizeManager = PageSizeManager.getInstance();
            // The new size is appended to the stored custom list and the whole list is written
            // back as JSON, with the name kept untrimmed.
            ArrayList<PageFormat> customSizes = pageSizeManager.loadCustomSizes();
            customSizes.add(pageFormat);
            KV.putString("custom_page_sizes", JsonUtils.toJson(customSizes));
            PageSizeAdapter pageSizeAdapter2 = callback.activity.pageSizeAdapter;
            Objects.requireNonNull(pageSizeAdapter2);
            // The adapter list is updated apart from storage and redrawn so the new size shows at
            // once.
            pageSizeAdapter2.pageSizes.add(pageFormat);
            pageSizeAdapter2.notifyDataSetChanged();
        } else {
            ToastUtil.makeTextRes(callback.activity.getApplicationContext(), R.string.u_).show();
        }
        // The dialog is closed only after a successful add.
        if (z10) {
            dialog.dismiss();
        }
    }
}
