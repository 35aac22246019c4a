/*
 * Final step after SavePdfConsumer's save succeeds, run on the main thread. It shows a success
 * toast, records "pdf_created" as true in KV, returns RESULT_OK to the caller and closes the
 * create screen.
 */
package app.pdf.callbacks;

import android.app.Activity;

import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.activity.pdf.create.CreatePdfActivity;
import com.nornezo.lanbemex.layer.data.KV;

import app.data.model.MyFile;
import io.reactivex.functions.Consumer;
import toast.ToastUtil;

public final class PdfCreatedConsumer implements Consumer<MyFile> {
  public final CreatePdfActivity activity;

  public PdfCreatedConsumer(CreatePdfActivity activity) {
    this.activity = activity;
  }

  @Override
  public void accept(MyFile file) {
    ToastUtil.success(activity, R.string.nv).show();
    KV.putBoolean("pdf_created", true);
    activity.setResult(Activity.RESULT_OK);
    activity.finish();
  }
}
