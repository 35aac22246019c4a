/*
 * Pool of android.media.Image objects whose release closes the image instead of storing it,
 * ignores the notify flag and swallows any exception from close.
 */
package app.buffer.pool;

import android.media.Image;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

@RequiresApi(api = Build.VERSION_CODES.KITKAT)
public final class ImagePool extends ObjectPool<Image> {

    public ImagePool(int capacity) {
        super(capacity, Image.class);
    }

    @Override
    public void release(@NonNull Image buffer, boolean notify) {
        try {
            buffer.close();
        } catch (Exception e) {
        }
    }
}
