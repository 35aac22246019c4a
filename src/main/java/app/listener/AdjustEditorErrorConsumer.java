/*
 * Handles an error from the image save by hiding the activity's progress and showing a short toast
 * with a fixed message.
 */
package app.listener;

import toast.ToastUtil;

import android.widget.Toast;

import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.activity.AdjustEditorActivity;
import io.reactivex.functions.Consumer;

public final class AdjustEditorErrorConsumer implements Consumer {

    public final AdjustEditorActivity activity;

    @Override
    public void accept(Object t) {
        final Throwable error = (Throwable) t;
        // The activity is not finished here, unlike the success path in
        // AdjustEditorResultConsumer.
        this.activity.dismissProgress();

        ToastUtil.makeText(this.activity.getApplicationContext(), this.activity.getString(R.string.gg), Toast.LENGTH_SHORT).show();
    }

    public AdjustEditorErrorConsumer(AdjustEditorActivity activity) {
        this.activity = activity;
    }
}
