/*
 * Observes a signature save stream for SignatureActivity. onNext and onError both end with the
 * same progressHud call, so it runs whether the save emits or fails. onError also prints the stack
 * trace and shows a short toast first. onSubscribe keeps no Disposable, and onComplete does
 * nothing.
 */
package app.listener;

import android.widget.Toast;

import toast.ToastUtil;

import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.activity.SignatureActivity;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

/**
 * Dismisses the progress indicator once saving a signature finishes or fails.
 */
public final class SignatureSaveObserver implements Observer {
    public final SignatureActivity activity;
    public final com.kaopiz.kprogresshud.KProgressHUD progressHud;

    public SignatureSaveObserver(SignatureActivity parentActivity, com.kaopiz.kprogresshud.KProgressHUD progress) {
        this.activity = parentActivity;
        this.progressHud = progress;
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
    }

    @Override
    public final void onNext(Object item) {
        this.progressHud.a();
    }

    @Override
    public final void onError(Throwable throwable) {
        throwable.printStackTrace();
        ToastUtil.makeText(this.activity, this.activity.getString(R.string.d7), Toast.LENGTH_SHORT).show();
        this.progressHud.a();
    }
}
