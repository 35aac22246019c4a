/*
 * Dialog callback that password-protects a file with the confirmed text. It shows progress, calls
 * DocumentManager.protectPdf and handles the result on the main thread. Each emitted file
 * dismisses progress, posts MyFileUpdatedEvent, toasts success and runs onDone. An error dismisses
 * progress and shows an error toast without running onDone.
 */
package app.core;

import toast.ToastUtil;

import com.nornezo.lanbemex.R;

import app.data.model.MyFile;
import com.afollestad.materialdialogs.MaterialDialog;
import app.dialog2.DialogHelper;
import app.docs.DocumentManager;
import app.event.MyFileUpdatedEvent;
import app.listener.BaseActivity;
import io.reactivex.observers.DisposableObserver;
import org.greenrobot.eventbus.EventBus;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class RenameDialogListener implements DialogHelper.InputCallback {
    public final BaseActivity activity;
    public final MyFile pdfFile;
    public final Runnable onDone;

    @Override
    public final void onCancel(MaterialDialog dialogbuilder) {
    }

    public RenameDialogListener(BaseActivity baseActivity, MyFile myFile, Runnable runnable) {
        this.activity = baseActivity;
        this.pdfFile = myFile;
        this.onDone = runnable;
    }

    @Override
    public final void onConfirm(MaterialDialog dialogbuilder, String text) {
        this.activity.showProgress();
        DocumentManager.getInstance().protectPdf(this.pdfFile, text).observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableObserver() {
            @Override
            public final void onNext(Object value) {
                MyFile mFile = (MyFile) value;
                RenameDialogListener.this.activity.dismissProgress();
                // The event carries the emitted file rather than pdfFile, so listeners see what
                // protectPdf returned.
                EventBus.getDefault().post(new MyFileUpdatedEvent(mFile));
                ToastUtil.success(RenameDialogListener.this.activity, R.string.qw).show();
                // onDone is run without a null check, so callers must supply a runnable.
                RenameDialogListener.this.onDone.run();
            }

            @Override
            public final void onError(Throwable th) {
                RenameDialogListener.this.activity.dismissProgress();
                ToastUtil.error(RenameDialogListener.this.activity, R.string.pz).show();
            }

            @Override public final void onComplete() {}
        });
    }
}
