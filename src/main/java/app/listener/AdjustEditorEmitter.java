/*
 * Saves the activity's current bitmap to its imagePath when subscribed. It emits the Boolean from
 * ImageUtil.saveBitmap as the only item and then completes.
 */
package app.listener;

import com.nornezo.lanbemex.activity.AdjustEditorActivity;

import app.core.ImageUtil;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class AdjustEditorEmitter implements ObservableOnSubscribe<Boolean> {

    public final AdjustEditorActivity activity;

    @Override
    public void subscribe(ObservableEmitter<Boolean> observableEmitter) {
        // Bitmap and path are read at subscription time, and the save runs on the subscribing
        // scheduler.
        final Boolean result = ImageUtil.saveBitmap(this.activity.bitmap, this.activity.imagePath);
        final ObservableEmitter<Boolean> emitter = (ObservableEmitter<Boolean>) observableEmitter;
        emitter.onNext(result);
        emitter.onComplete();
    }

    public AdjustEditorEmitter(AdjustEditorActivity activity) {
        this.activity = activity;
    }
}
