/*
 * Rx consumer that ignores the received item, logs a rename click and opens an input dialog
 * prefilled with the file's current title. Confirmation goes to RenameInputListener, which writes
 * the new title and runs onRenamed. Cancelling leaves both untouched.
 */
package app.core;

import com.nornezo.lanbemex.R;
import com.nornezo.lib.util.MiscUtil;

import app.data.model.MyFile;
import app.dialog2.DialogHelper;
import app.listener.BaseActivity;
import io.reactivex.functions.Consumer;

public final class RenameConsumer implements Consumer {
    public final BaseActivity activity;
    public final MyFile pdfFile;
    public final Runnable onRenamed;

    @Override
    public final void accept(Object obj) {
        BaseActivity baseActivity = this.activity;
        MyFile myFile = this.pdfFile;
        Runnable runnable = this.onRenamed;
        MiscUtil.logClickEvent("rename_myfile");
        DialogHelper.showInputDialog(baseActivity, baseActivity.getString(R.string.pl), myFile.title, baseActivity.getString(android.R.string.ok), baseActivity.getString(android.R.string.cancel), new RenameInputListener(myFile, runnable));
    }

    public RenameConsumer(BaseActivity baseActivity, MyFile myFile, Runnable runnable) {
        this.activity = baseActivity;
        this.pdfFile = myFile;
        this.onRenamed = runnable;
    }
}
