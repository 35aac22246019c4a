/*
 * An RxJava observer whose only reactions are toasts. Every emitted item shows the success toast
 * R.string.gq. An error prints its stack trace and shows R.string.gp. Subscription and completion
 * are ignored.
 */
package search;

import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.activity.search.SearchPhoneActivity;
import toast.ToastUtil;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class PhoneSearchObserver implements Observer {
    public PhoneSearchObserver(SearchPhoneActivity ctx) {
        this.ctx = ctx;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Object o) {
        // The emitted value is not read, so a stream that emits three items shows three toasts.
        ToastUtil.makeSuccessToast(this.ctx.getApplicationContext(), R.string.gq)
                .show();
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        ToastUtil.makeToast(this.ctx.getApplicationContext(), R.string.gp, 0).show();
    }

    @Override
    public void onComplete() {

    }

    public final SearchPhoneActivity ctx;
}
