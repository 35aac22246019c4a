/*
 * Handles the result of a PDF operation for ReadPdfActivity. On success it hides progress, posts a
 * MyFileUpdatedEvent with the returned file on the default EventBus, and shows an info toast. On
 * error it hides progress and shows an error toast.
 */
package app.listener;

import toast.ToastUtil;

import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.activity.ReadPdfActivity;

import app.data.model.MyFile;
import app.event.MyFileUpdatedEvent;
import io.reactivex.observers.DisposableObserver;
import org.greenrobot.eventbus.EventBus;

public final class ReadPdfOpenObserver extends DisposableObserver {

    public final ReadPdfActivity activity;

    @Override
    public void onNext(Object t) {
        final MyFile myFile = (MyFile) t;
        this.activity.dismissProgress();

        // Posting the updated file lets any EventBus subscriber for MyFileUpdatedEvent pick up the
        // change.
        EventBus.getDefault().post(new MyFileUpdatedEvent(myFile));

        ToastUtil.info(this.activity.getApplicationContext(), R.string.c3 ).show();
    }

    @Override
    public void onError(Throwable e) {
        this.activity.dismissProgress();

        ToastUtil.error(this.activity.getApplicationContext(), R.string.pz ).show();
    }

    @Override
    public void onComplete() {}

    public ReadPdfOpenObserver(ReadPdfActivity activity) {
        this.activity = activity;
    }
}
