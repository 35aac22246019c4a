/*
 * The callback is empty, so registering the launcher needs nothing done with its result here.
 */
package app.result;

import androidx.activity.result.ActivityResultCallback;

/**
 * The launcher-side callback of TakeOnePhotoContract. A photo reaches the request's own callback
 * in parseResult; what arrives here is only a cancel or a result without a path, so it is dropped.
 */
public final class PhotoResultCallback implements ActivityResultCallback<Object> {
    @Override
    public final void onActivityResult(Object result) {
    }
}
