/*
 * Observes the signature save. A result ends the activity with RESULT_OK and the emitted value is
 * ignored. An error is printed and shown as a toast, and the activity stays open.
 */
package app.pdf.callbacks;

import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.activity.pdf.create.CreatePdfSignsActivity;

import toast.ToastUtil;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

public final class SignSaveObserver implements Observer {
    public final CreatePdfSignsActivity activity;

    public SignSaveObserver(CreatePdfSignsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onNext(Object o) {
        Boolean result = (Boolean) o;
        // -1 is Activity.RESULT_OK.
        activity.setResult(-1);
        activity.finish();
    }

    @Override
    public final void onError(Throwable e) {
        e.printStackTrace();
        ToastUtil.error(activity.getApplicationContext(), activity.getString(R.string.pz), 0).show();
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
    }

    @Override
    public final void onComplete() {
    }
}
