/*
 * Dialog callback that makes the confirmed text the file's new title and persists it through
 * DocumentManager.updateItem.
 */
package app.core;

import app.data.model.MyFile;
import com.afollestad.materialdialogs.MaterialDialog;
import app.dialog2.DialogHelper;
import app.docs.DocumentManager;

public final class RenameInputListener implements DialogHelper.InputCallback {
    public final MyFile pdfFile;
    public final Runnable onRenamed;

    @Override
    public final void onCancel(MaterialDialog dialogbuilder) {
    }

    @Override
    public final void onConfirm(MaterialDialog dialogbuilder, String text) {
        MyFile mfile = this.pdfFile;
        // The title is set on the shared MyFile before saving, so the caller's object changes
        // regardless of the update's outcome. onRenamed runs once subscribe() returns, without
        // checking that outcome.
        mfile.title = text;
        DocumentManager.getInstance().updateItem(this.pdfFile).subscribe();
        this.onRenamed.run();
    }

    public RenameInputListener(MyFile myFile, Runnable runnable) {
        this.pdfFile = myFile;
        this.onRenamed = runnable;
    }
}
