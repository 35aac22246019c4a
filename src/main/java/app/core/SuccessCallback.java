/*
 * Observer for file updates: each emitted item is cast to MyFile, posted on the default EventBus
 * as a MyFileUpdatedEvent, confirmed with a success toast and followed by onSuccess. An error only
 * shows a failure toast, so onSuccess never runs for a failed stream.
 */
package app.core;

import org.greenrobot.eventbus.EventBus;
import io.reactivex.observers.DisposableObserver;
import com.nornezo.lanbemex.R;
import app.event.MyFileUpdatedEvent;
import app.data.model.MyFile;
import app.listener.BaseActivity;
import toast.ToastUtil;

public final class SuccessCallback extends DisposableObserver {

    public final BaseActivity activity;
    public final Runnable onSuccess;

    public SuccessCallback(BaseActivity activity, Runnable onSuccess) {
        this.activity = activity;
        this.onSuccess = onSuccess;
    }

    @Override
    public void onNext(Object f) {
        EventBus.getDefault().post(new MyFileUpdatedEvent((MyFile) f));
        ToastUtil.makeSuccess(activity, R.string.c3).show();
        onSuccess.run();
    }

    @Override
    public void onError(Throwable e) {
        ToastUtil.makeError(activity, R.string.pz).show();
    }

    @Override
    public void onComplete() {}
}
