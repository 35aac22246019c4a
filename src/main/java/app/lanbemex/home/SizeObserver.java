/*
 * Observer for an operation that emits a byte count for a document. A count of zero or less shows
 * an info toast, while a positive count posts the document on EventBus and shows a success toast
 * with the formatted size. An error shows an error toast, and progress is closed in each case.
 */
package app.lanbemex.home;

import android.widget.Toast;

import app.data.model.MyFile;
import app.listener.BaseActivity;
import io.reactivex.observers.DisposableObserver;
import org.greenrobot.eventbus.EventBus;
import com.nornezo.lanbemex.R;
import app.event.MyFileUpdatedEvent;
import nd.ByteCountFormatter;
import toast.ToastUtil;

import java.util.Locale;

public final class SizeObserver extends DisposableObserver {
  public final ToolsFragment fragment;
  public final BaseActivity dialog;
  public final MyFile document;

  public SizeObserver(ToolsFragment toolsFragment, BaseActivity baseActivity, MyFile myFile) {
    this.fragment = toolsFragment;
    this.dialog = baseActivity;
    this.document = myFile;
  }

  @Override
  public void onNext(Object o) {
    Long l2 = (Long) o;
    this.dialog.dismissProgress();
    // A count of 0 is handled like a negative one, so no update event is posted for it.
    if (l2 <= 0) {
      Toast it = ToastUtil.info(this.dialog, R.string.tw);
      it.show();
    } else {
      EventBus.getDefault().post(new MyFileUpdatedEvent(this.document));
      String format = String.format(Locale.ENGLISH, fragment.getString(R.string.tx),
          ByteCountFormatter.formatSize(l2));
      Toast it = ToastUtil.successText(this.dialog, format);
      it.show();
    }
  }

  @Override
  public void onError(Throwable th) {
    this.dialog.dismissProgress();
    Toast it = ToastUtil.error(this.dialog, R.string.pz);
    it.show();
  }

  @Override
  public void onComplete() {}
}
