package app.lanbemex.home;

import app.data.model.MyFile;
import app.listener.BaseActivity;
import base.PageLogger;
import bus.EventHub;
import com.nornezo.lanbemex.R;
import events.MyFileUpdatedEvent;
import toast.ToastUtil;

public final class ConvertObserver extends PageLogger {
  public final BaseActivity dialog;

  public ConvertObserver(BaseActivity baseActivity) {
    this.dialog = baseActivity;
  }

  /**
   * Progress is dismissed first, then the resulting file is posted so subscribers see the update.
   */
  @Override
  public void onSuccess(Object o) {
    MyFile myFile = (MyFile) o;
    this.dialog.dismissProgress();
    EventHub.getDefault().post(new MyFileUpdatedEvent(myFile));
    ToastUtil.success(this.dialog, R.string.u3).show();
  }

  @Override
  public void onError(Throwable th) {
    this.dialog.dismissProgress();
    ToastUtil.error(this.dialog, R.string.pz).show();
  }
}
