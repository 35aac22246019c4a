package app.listener;

import com.nornezo.lanbemex.activity.AdjustEditorActivity;

import app.core.ImageUtil;

public final class AdjustEditorEmitter implements rd.d_2<Boolean> {

    public final AdjustEditorActivity activity;

    @Override
    public void a(rd.c_2<Boolean> observableEmitter) {
        // Writes the current bitmap to imagePath. The returned Boolean is handed to the emitter,
        // and then the stream is ended.
        final Boolean result = ImageUtil.saveBitmap(this.activity.bitmap, this.activity.imagePath);
        final yd.d_2.a_2<Boolean> emitter = (yd.d_2.a_2<Boolean>) observableEmitter;
        emitter.e(result);
        emitter.c();
    }

    public AdjustEditorEmitter(AdjustEditorActivity activity) {
        this.activity = activity;
    }
}
