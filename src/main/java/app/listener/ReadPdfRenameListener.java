/*
 * Uses the text confirmed in an input dialog as a password and asks DocumentManager.protectPdf to
 * apply it to the open PDF, reporting back on the main thread. Progress is shown before the call
 * and hidden on either outcome. Success also posts a MyFileUpdatedEvent and shows a success toast.
 */
package app.listener;

import toast.ToastUtil;

import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.activity.ReadPdfActivity;

import app.data.model.MyFile;
import app.dialog2.DialogHelper;
import app.docs.DocumentManager;
import app.event.MyFileUpdatedEvent;
import io.reactivex.observers.DisposableObserver;
import com.afollestad.materialdialogs.MaterialDialog;
import org.greenrobot.eventbus.EventBus;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class ReadPdfRenameListener implements DialogHelper.InputCallback {

    public final ReadPdfActivity activity;

    @Override
    public void onConfirm(MaterialDialog dialog, String password) {
        this.activity.showProgress();
        final DocumentManager documentManager = DocumentManager.getInstance();
        // observeOn moves the callbacks to the main thread, where the toasts and the progress
        // dismissal run. The thread the work runs on is left to the Observable that protectPdf
        // returns.
        documentManager.protectPdf(this.activity.pdfInfo, password)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new DisposableObserver() {
                @Override
                public void onNext(Object t) {
                    final MyFile myFile = (MyFile) t;
                    ReadPdfRenameListener.this.activity.dismissProgress();
                    EventBus.getDefault().post(new MyFileUpdatedEvent(myFile));
                    ToastUtil.success(ReadPdfRenameListener.this.activity.getApplicationContext(), R.string.qw).show();
                }

                @Override
                public void onError(Throwable e) {
                    ReadPdfRenameListener.this.activity.dismissProgress();
                    ToastUtil.error(ReadPdfRenameListener.this.activity.getApplicationContext(), R.string.pz).show();
                }

                @Override
                public void onComplete() {}
            });
    }

    @Override
    public void onCancel(MaterialDialog dialog) {}

    public ReadPdfRenameListener(ReadPdfActivity activity) {
        this.activity = activity;
    }
}
