// Stand-in for CameraView's CameraListener (com.otaliastudios:cameraview, a camera device library).
package com.otaliastudios.cameraview;

import android.graphics.PointF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Only two callbacks exist here; the library's listener also has onCameraOpened, onCameraClosed,
 * onCameraError, onVideoTaken and others.
 */
public abstract class CameraListener {

    public void onPictureTaken(@NonNull PictureResult result) {
    }

    /** newValue lies within bounds; fingers are the touch points of a pinch, null otherwise. */
    public void onZoomChanged(float newValue, @NonNull float[] bounds, @Nullable PointF[] fingers) {
    }
}
