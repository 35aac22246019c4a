/*
 * Input-dialog callback that, on confirm, password-protects the held document through
 * DocumentManager.protectPdf using the entered text, with progress shown meanwhile. Success posts
 * the returned file on EventBus and shows a toast, failure shows an error toast, and cancel does
 * nothing.
 */
package app.lanbemex.home;

import app.data.model.MyFile;
import app.dialog2.DialogHelper;
import app.docs.DocumentManager;
import app.listener.BaseActivity;
import io.reactivex.observers.DisposableObserver;
import org.greenrobot.eventbus.EventBus;
import com.nornezo.lanbemex.R;
import com.afollestad.materialdialogs.MaterialDialog;
import app.event.MyFileUpdatedEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;
import toast.ToastUtil;

public final class RenameListener implements DialogHelper.InputCallback {
  public final BaseActivity dialog;
  public final MyFile document;

  public RenameListener(BaseActivity baseActivity, MyFile myFile) {
    this.dialog = baseActivity;
    this.document = myFile;
  }

  @Override
  public void onConfirm(MaterialDialog dialog, String password) {
    this.dialog.showProgress();
    // Results are moved to the main thread because the observer dismisses progress and shows
    // toasts, which are UI calls.
    DocumentManager.getInstance().protectPdf(this.document, password)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new DisposableObserver() {
          @Override
          public void onNext(Object o) {
            MyFile myFile2 = (MyFile) o;
            // Progress is dismissed on both success and error, so the indicator shown above is
            // closed either way.
            RenameListener.this.dialog.dismissProgress();
            EventBus.getDefault().post(new MyFileUpdatedEvent(myFile2));
            ToastUtil.success(RenameListener.this.dialog, R.string.qw).show();
          }

          @Override
          public void onError(Throwable th) {
            RenameListener.this.dialog.dismissProgress();
            ToastUtil.error(RenameListener.this.dialog, R.string.pz).show();
          }

          @Override
          public void onComplete() {}
        });
  }

  @Override
  public void onCancel(MaterialDialog builder) {
  }
}
