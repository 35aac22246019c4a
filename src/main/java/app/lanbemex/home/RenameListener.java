package app.lanbemex.home;

import app.data.model.MyFile;
import app.dialog2.DialogHelper;
import app.docs.DocumentManager;
import app.listener.BaseActivity;
import base.PageLogger;
import bus.EventHub;
import com.nornezo.lanbemex.R;
import dialogs.DialogBuilder;
import events.MyFileUpdatedEvent;
import schedulers.MainScheduler;
import toast.ToastUtil;

public final class RenameListener implements DialogHelper.InputCallback {
  public final BaseActivity dialog;
  public final MyFile document;

  public RenameListener(BaseActivity baseActivity, MyFile myFile) {
    this.dialog = baseActivity;
    this.document = myFile;
  }

  @Override
  public void onInputConfirmed(DialogBuilder dialog, String password) {
    // Progress shown here is dismissed on both success and error, always on the main thread.
    this.dialog.showProgress();
    DocumentManager.getInstance().protectPdf(this.document, password)
        .observeOn(MainScheduler.instance())
        .subscribe(new PageLogger() {
          @Override
          public void onSuccess(Object o) {
            MyFile myFile2 = (MyFile) o;
            RenameListener.this.dialog.dismissProgress();
            // Posts the returned file, which may differ from the one passed in.
            EventHub.getDefault().post(new MyFileUpdatedEvent(myFile2));
            ToastUtil.success(RenameListener.this.dialog, R.string.qw).show();
          }

          @Override
          public void onError(Throwable th) {
            RenameListener.this.dialog.dismissProgress();
            ToastUtil.error(RenameListener.this.dialog, R.string.pz).show();
          }
        });
  }

  @Override
  public void onInputCancelled(DialogBuilder builder) {
  }
}
