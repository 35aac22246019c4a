/*
 * Finishes the adjust editor once the save has emitted. It hides progress, returns the image path
 * to the caller as RESULT_OK with an empty title, and closes the activity.
 */
package app.listener;

import android.app.Activity;
import android.content.Intent;

import com.nornezo.lanbemex.activity.AdjustEditorActivity;
import io.reactivex.functions.Consumer;

/**
 * The image adjust result.
 */
public final class AdjustEditorResultConsumer implements Consumer {

    public final AdjustEditorActivity activity;

    @Override
    public void accept(Object t) {
        // The emitted Boolean does not change the outcome; any emitted value leads to RESULT_OK.
        final Boolean result = (Boolean) t;
        this.activity.dismissProgress();

        final Intent intent = new Intent();
        intent.putExtra("imagePath", this.activity.imagePath);
        intent.putExtra("title", "");
        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.finish();
    }

    public AdjustEditorResultConsumer(AdjustEditorActivity activity) {
        this.activity = activity;
    }
}
