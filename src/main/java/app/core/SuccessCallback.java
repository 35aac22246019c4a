package app.core;

import bus.EventHub;
import callback.PageLogger;
import com.nornezo.lanbemex.R;
import event.MyFileUpdatedEvent;
import app.data.model.MyFile;
import app.listener.BaseActivity;
import toast.ToastUtil;

public final class SuccessCallback extends PageLogger {

    public final BaseActivity activity;
    public final Runnable onSuccess;

    public SuccessCallback(BaseActivity activity, Runnable onSuccess) {
        this.activity = activity;
        this.onSuccess = onSuccess;
    }

    /**
     * The result is cast to MyFile. Any other type throws ClassCastException before the toast is
     * shown or onSuccess runs.
     */
    @Override
    public void onResult(Object f) {
        EventHub.getInstance().post(new MyFileUpdatedEvent((MyFile) f));
        ToastUtil.makeSuccess(activity, R.string.c3).show();
        onSuccess.run();
    }

    @Override
    public void onError(Throwable e) {
        ToastUtil.makeError(activity, R.string.pz).show();
    }
}
