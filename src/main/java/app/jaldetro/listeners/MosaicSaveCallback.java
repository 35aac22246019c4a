/*
 * Receives the result of the mosaic save. A value dismisses the progress dialog, returns the PDF
 * view's current horizontal and vertical offsets as "xOffset" and "yOffset" with RESULT_OK, and
 * finishes. An error logs the stack trace, dismisses the dialog and shows a short toast, leaving
 * the activity running with no result.
 */
package app.jaldetro.listeners;

import toast.ToastUtil;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.activity.pdf.edit.EditMosaicActivity;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

public final class MosaicSaveCallback implements Observer<Boolean> {
    public final EditMosaicActivity activity;

    public MosaicSaveCallback(EditMosaicActivity a) {activity = a; }

    @Override
    public void onNext(Boolean aBoolean) {
        activity.dismissProgress();

        Intent intent = new Intent();
        intent.putExtra("xOffset", activity.doodleView.getPdfView().getCurrentXOffset());
        intent.putExtra("yOffset", activity.doodleView.getPdfView().getCurrentYOffset());
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    @Override public void onError(Throwable e) {
        e.printStackTrace();
        activity.dismissProgress();
        ToastUtil.makeText(activity.getApplicationContext(), activity.getString(R.string.pz), Toast.LENGTH_SHORT).show();
    }

    @Override public void onComplete() {}
    @Override public void onSubscribe(Disposable d) {}
}
