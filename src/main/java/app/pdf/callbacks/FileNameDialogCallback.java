/*
 * Handles the file-name input dialog for the PDF settings. Confirming stores the name, moves the
 * output path to it and refreshes the screen; cancelling only closes the dialog.
 */
package app.pdf.callbacks;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.MaterialDialog;
import app.dialog2.DialogHelper;
import com.nornezo.lanbemex.activity.pdf.create.PdfSettingActivity;

import java.io.File;

public final class FileNameDialogCallback implements DialogHelper.InputCallback {
    public final PdfSettingActivity activity;

    public FileNameDialogCallback(PdfSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm(@NonNull MaterialDialog dialogBuilder, @NonNull String s) {
        activity.settings.fileName = s;
        // Keeps the current folder and replaces the last component: /x/out.pdf with new.pdf
        // becomes /x/new.pdf. The input is used exactly as typed.
        activity.settings.filePath = new File(new File(activity.settings.filePath).getParentFile(), s).getAbsolutePath();
        activity.refreshViews();
        dialogBuilder.dismiss();

    }

    @Override
    public final void onCancel(@NonNull MaterialDialog dialogBuilder) {
        dialogBuilder.dismiss();
    }
}
