/*
 * Checks the password typed into an input dialog against the one stored for the open PDF. A
 * mismatch shows an error toast, and a match opens ReadPdfActivity's confirm dialog.
 */
package app.listener;

import toast.ToastUtil;

import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.activity.ReadPdfActivity;

import app.dialog2.DialogHelper;
import com.afollestad.materialdialogs.MaterialDialog;

public final class PdfPasswordCallback implements DialogHelper.InputCallback {

    /**
     * The activity is reached through the menu listener that created this callback.
     */
    public final ReadPdfDialogListener holder;

    @Override
    public void onConfirm(MaterialDialog dialog, String input) {
        // The comparison is exact and case-sensitive, and a null input would throw
        // NullPointerException.
        if (!input.equals(this.holder.activity.pdfInfo.password)) {
            ToastUtil.error(this.holder.activity.getApplicationContext(), R.string.ed ).show();
        } else {
            ReadPdfActivity.showConfirmDialog(this.holder.activity);
        }
    }

    @Override
    public void onCancel(MaterialDialog dialog) {}

    public PdfPasswordCallback(ReadPdfDialogListener holder) {
        this.holder = holder;
    }
}
