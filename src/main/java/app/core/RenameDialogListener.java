package app.core;

import com.nornezo.lanbemex.R;

import app.data.model.MyFile;
import app.dialog.DialogBuilder;
import app.dialog2.DialogHelper;
import app.docs.DocumentManager;
import app.event.MyFileUpdatedEvent;
import app.listener.BaseActivity;
import app.observer.PageLogger;

/**
 * Despite the name, the entered text goes to protectPdf as the password and is never used as a
 * title.
 */
public final class RenameDialogListener implements DialogHelper.InputCallback {
    public final BaseActivity activity;
    public final MyFile pdfFile;
    public final Runnable onDone;

    @Override
    public final void onCancel(DialogBuilder dialogbuilder) {
    }

    public RenameDialogListener(BaseActivity baseActivity, MyFile myFile, Runnable runnable) {
        this.activity = baseActivity;
        this.pdfFile = myFile;
        this.onDone = runnable;
    }

    @Override
    public final void onInput(DialogBuilder dialogbuilder, String text) {
        // The progress shown here is dismissed on both success and error.
        this.activity.showProgress();
        DocumentManager.getInstance().protectPdf(this.pdfFile, text).h(qd.b_2.a()).b(new PageLogger() {
            @Override
            public final void a(Object value) {
                MyFile mFile = (MyFile) value;
                RenameDialogListener.this.activity.dismissProgress();
                // The event carries the MyFile returned by protectPdf, not the one held here.
                // onDone runs only on success.
                hk.b_2.b().f(new MyFileUpdatedEvent(mFile));
                pd.a_2.i(RenameDialogListener.this.activity, R.string.qw).show();
                RenameDialogListener.this.onDone.run();
            }

            @Override
            public final void onError(Throwable th) {
                RenameDialogListener.this.activity.dismissProgress();
                pd.a_2.m(RenameDialogListener.this.activity, R.string.pz).show();
            }
        });
    }
}
