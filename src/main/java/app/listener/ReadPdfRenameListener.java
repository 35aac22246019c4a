package app.listener;

import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.activity.ReadPdfActivity;

import app.data.model.MyFile;
import app.dialog2.DialogHelper;
import app.docs.DocumentManager;
import app.event.MyFileUpdatedEvent;
import app.rx.PageLogger;
import app.ui.DialogBuilder;

/**
 * Uses the text from the input dialog as a password and protects the open PDF with it.
 */
public final class ReadPdfRenameListener implements DialogHelper.InputCallback {

    public final ReadPdfActivity activity;

    @Override
    public void onInput(DialogBuilder dialog, String password) {
        // Progress is shown before the request starts, and both the success path and the error
        // path dismiss it.
        this.activity.showProgress();
        final DocumentManager documentManager = DocumentManager.getInstance();
        documentManager.protectPdf(this.activity.pdfInfo, password)
            .h(qd.b_2.a())
            .b(new PageLogger() {
                @Override
                public void onSuccess(Object t) {
                    final MyFile myFile = (MyFile) t;
                    ReadPdfRenameListener.this.activity.dismissProgress();
                    // The protected file is sent out as a MyFileUpdatedEvent before the success
                    // toast.
                    hk.b_2.b().f(new MyFileUpdatedEvent(myFile));
                    pd.a_2.i(ReadPdfRenameListener.this.activity.getApplicationContext(), R.string.qw).show();
                }

                @Override
                public void onError(Throwable e) {
                    // On error the user gets a fixed message, and the file event is not sent.
                    ReadPdfRenameListener.this.activity.dismissProgress();
                    pd.a_2.m(ReadPdfRenameListener.this.activity.getApplicationContext(), R.string.pz).show();
                }
            });
    }

    @Override
    public void onCancel(DialogBuilder dialog) {}

    public ReadPdfRenameListener(ReadPdfActivity activity) {
        this.activity = activity;
    }
}
