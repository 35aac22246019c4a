/*
 * Input callback for renaming a signature. On confirm it writes the new title into the Signature
 * object and saves it with UpdateSignatureTask on the io scheduler. Then, on the main thread, it
 * refreshes that row of the activity's adapter. Cancel does nothing, and the observer's empty
 * onError drops any failure of the update.
 */
package app.listener;

import com.nornezo.lanbemex.activity.ManageSignatureActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import app.data.model.Signature;
import app.dialog2.DialogHelper;
import app.docs.FileRepository;
import app.docs.UpdateSignatureTask;
import com.afollestad.materialdialogs.MaterialDialog;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public final class SignatureSaveCallback implements DialogHelper.InputCallback {
    public final ManageSignatureActivity signatureActivity;
    public final Signature signature;
    public final int position;

    public SignatureSaveCallback(ManageSignatureActivity signatureActivity, Signature signature, int position) {
        this.signatureActivity = signatureActivity;
        this.signature = signature;
        this.position = position;
    }

    @Override
    public void onConfirm(MaterialDialog dialogBuilder, String item) {
        // The title changes in memory before the save starts, so the object keeps the new title
        // even if the update fails.
        this.signature.title = item;
        FileRepository repository = FileRepository.getInstance();
        Scheduler io = Schedulers.io();
        // subscribeOn is applied twice with the same scheduler, and in RxJava only the one nearest
        // the source decides the thread.
        new ObservableCreate<>(new UpdateSignatureTask(repository, this.signature))
                .subscribeOn(io).subscribeOn(io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // position must still be this signature's row in the adapter when the
                        // result arrives, or a different row is refreshed.
                        signatureActivity.adapter.notifyItemChanged(position);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onCancel(MaterialDialog builder) {

    }
}
