/*
 * Accepts a path string and tells the activity a path arrived, but only when the string is neither
 * null nor empty.
 */
package app.listener;

import android.text.TextUtils;

import com.nornezo.lanbemex.activity.TakeOnePhotoActivity;

import java.util.Objects;
import java.util.function.Consumer;

public final class TakeOnePhotoPathConsumer implements Consumer {
    public final TakeOnePhotoActivity activity;

    public TakeOnePhotoPathConsumer(TakeOnePhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object value) {
        TakeOnePhotoActivity current = activity;

        // A value that is not a String throws ClassCastException here.
        String path = (String) value;
        Objects.requireNonNull(current);
        // TextUtils.isEmpty treats null as empty, so a null path is ignored as well.
        if (!TextUtils.isEmpty(path)) {
            current.onPathReceived();
        }
    }
}
