/*
 * Main-thread observer for a compression result, a Long count of bytes saved. It dismisses
 * progress and then reports either that nothing was saved or the saved size. Both paths dismiss
 * progress before any toast.
 */
package app.core;

import toast.ToastUtil;

import com.nornezo.lanbemex.R;

import app.data.model.MyFile;
import app.event.MyFileUpdatedEvent;
import app.listener.BaseActivity;
import io.reactivex.observers.DisposableObserver;
import nd.ByteCountFormatter;

import java.util.Locale;
import org.greenrobot.eventbus.EventBus;

public final class SpaceFreedObserver extends DisposableObserver {
    public final BaseActivity activity;
    public final MyFile pdfFile;

    public SpaceFreedObserver(BaseActivity baseActivity, MyFile myFile) {
        this.activity = baseActivity;
        this.pdfFile = myFile;
    }

    @Override
    public final void onNext(Object obj) {
        Long l = (Long) obj;
        this.activity.dismissProgress();
        // A count of zero or less gives an info toast and no update event. For 2048,
        // MyFileUpdatedEvent is posted and the ByteCountFormatter text for 2048 is inserted into
        // the tx string.
        if (l.longValue() <= 0) {
            ToastUtil.info(this.activity, R.string.tw).show();
            return;
        }
        EventBus.getDefault().post(new MyFileUpdatedEvent(this.pdfFile));
        ToastUtil.makeText(this.activity, String.format(Locale.ENGLISH, this.activity.getString(R.string.tx), new Object[]{ByteCountFormatter.formatSize(l.longValue())})).show();
    }

    @Override
    public final void onError(Throwable th) {
        this.activity.dismissProgress();
        ToastUtil.error(this.activity, R.string.pz).show();
    }

    @Override public final void onComplete() {}
}
