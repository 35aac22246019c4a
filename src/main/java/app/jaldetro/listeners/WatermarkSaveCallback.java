/*
 * Receives the result of the watermark export. A value dismisses the progress dialog, returns the
 * PDF view's current x and y offsets as "xOffset" and "yOffset" with RESULT_OK, shows a success
 * toast and finishes. An error is logged, the dialog is dismissed and a short toast is shown, with
 * the activity left open.
 */
package app.jaldetro.listeners;

import toast.ToastUtil;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.activity.pdf.edit.EditWatermarkActivity;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

public final class WatermarkSaveCallback implements Observer<Boolean> {
    public final EditWatermarkActivity activity;

    public WatermarkSaveCallback(EditWatermarkActivity act) { activity = act; }

    @Override public void onSubscribe(Disposable d) {}

    @Override
    public void onNext(Boolean aBoolean) {
        activity.dismissProgress();
        Intent intent = new Intent();
        intent.putExtra("xOffset", activity.pdfView.getCurrentXOffset());
        intent.putExtra("yOffset", activity.pdfView.getCurrentYOffset());
        activity.setResult(Activity.RESULT_OK, intent);
        // The success toast uses the activity as context, while the error toast uses the
        // application context.
        ToastUtil.success(activity, R.string.q1).show();
        activity.finish();
    }

    @Override public void onError(Throwable e) {
        e.printStackTrace();
        activity.dismissProgress();
        ToastUtil.makeText(activity.getApplicationContext(), activity.getString(R.string.pz), Toast.LENGTH_SHORT).show();
    }

    @Override public void onComplete() {}
}
