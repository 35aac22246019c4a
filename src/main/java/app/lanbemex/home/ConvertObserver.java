/*
 * Observer for an operation that yields a MyFile: success closes the activity's progress
 * indicator, posts the file on the default EventBus and shows a success toast; an error closes
 * progress and shows an error toast.
 */
package app.lanbemex.home;

import app.data.model.MyFile;
import app.listener.BaseActivity;
import io.reactivex.observers.DisposableObserver;
import org.greenrobot.eventbus.EventBus;
import com.nornezo.lanbemex.R;
import app.event.MyFileUpdatedEvent;
import toast.ToastUtil;

public final class ConvertObserver extends DisposableObserver {
  public final BaseActivity dialog;

  public ConvertObserver(BaseActivity baseActivity) {
    this.dialog = baseActivity;
  }

  @Override
  public void onNext(Object o) {
    MyFile myFile = (MyFile) o;
    this.dialog.dismissProgress();
    EventBus.getDefault().post(new MyFileUpdatedEvent(myFile));
    ToastUtil.success(this.dialog, R.string.u3).show();
  }

  @Override
  public void onError(Throwable th) {
    this.dialog.dismissProgress();
    ToastUtil.error(this.dialog, R.string.pz).show();
  }

  @Override
  public void onComplete() {}
}
