/*
 * Base callback class with empty UI-thread hooks, so subclasses override only what they need: a
 * captured picture result, or a distance with bounds and optional detected points.
 */
package app.camera.core;

import android.graphics.PointF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.otaliastudios.cameraview.PictureResult;

public abstract class CameraListener {

    @UiThread
    public void onEvent(@NonNull PictureResult event) {

    }

    @UiThread
    public void onPoints(float newDistance, @NonNull float[] bounds, @Nullable PointF[] detected) {

    }

}
