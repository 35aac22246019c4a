/*
 * A java.util.function.Consumer whose kind picks the job. Kind 0 takes a signature string for a
 * SignatureActivity and saves it in the background behind a progress HUD. Any other kind forwards
 * a Boolean to the result callback of a CreatePdfLaunchers. In the save path, SignatureCreateTask
 * runs on the io scheduler and its outcome goes to SignatureSaveObserver on the main thread,
 * together with the HUD. If the timeout fires, that observer receives the timeout as an error.
 */
package app.listener;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.activity.SignatureActivity;

import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.schedulers.Schedulers;
import com.nornezo.lanbemex.activity.pdf.create.CreatePdfLaunchers;

public final class ConsumerDispatcher implements Consumer {
    public final int kind;
    public final Object target;

    public ConsumerDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Object b) {
        switch (kind) {
            case 0:
                //SignatureActivity activity, signature
                SignatureActivity activity = (SignatureActivity)target;
                String signature = (String)b;
                // A null signature is ignored: no HUD appears and nothing is saved.
                if (signature != null) {
                    KProgressHUD kProgressHUD = new KProgressHUD(activity);
                    kProgressHUD.e();
                    kProgressHUD.d(activity.getString(R.string.ts));
                    kProgressHUD.c(activity.getString(R.string.kj));
                    kProgressHUD.b(true);
                    kProgressHUD.f = 2;
                    kProgressHUD.b = 0.5f;
                    kProgressHUD.f();
                    // saving gives up after 30 seconds
                    new ObservableCreate<>(new SignatureCreateTask(signature))
                            .timeout(30L, TimeUnit.SECONDS, Schedulers.computation())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(new SignatureSaveObserver(activity, kProgressHUD));
                }
                break;
            //CreatePdfLaunchers this
            default:
                CreatePdfLaunchers createPdfLaunchers = (CreatePdfLaunchers)target;
                Boolean bl2 = (Boolean)b;
                // If no callback is registered, the Boolean is dropped.
                if (createPdfLaunchers.resultCallback != null) {
                    createPdfLaunchers.resultCallback.accept(bl2);
                }
                break;
        }
    }
}
