// Stand-in for CameraView (com.otaliastudios:cameraview 2.7.2, bound to a camera device): no preview; a capture gives a plain white JPEG frame of the view's size.
package com.otaliastudios.cameraview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.otaliastudios.cameraview.controls.Flash;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.CopyOnWriteArrayList;

public class CameraView extends FrameLayout {

    private static final int DEFAULT_WIDTH = 640;
    private static final int DEFAULT_HEIGHT = 480;

    private final CopyOnWriteArrayList<CameraListener> listeners = new CopyOnWriteArrayList<>();
    private Flash flash = Flash.OFF;
    private float zoom = 0f;

    public CameraView(@NonNull Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
    }

    public CameraView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    /**
     * The owner is ignored: the library opens and closes the camera with the owner's lifecycle,
     * while here no camera is ever opened.
     */
    public void setLifecycleOwner(LifecycleOwner owner) {
    }

    public void addCameraListener(@NonNull CameraListener listener) {
        listeners.add(listener);
    }

    public void setFlash(@NonNull Flash flash) {
        // The value is only stored for getFlash; the library applies it to the open camera.
        this.flash = flash;
    }

    public Flash getFlash() {
        return flash;
    }

    /** zoom is 0 (none) to 1 (the most); listeners hear of it as from a pinch-free change. */
    public void setZoom(float zoom) {
        this.zoom = Math.max(0f, Math.min(1f, zoom));
        for (CameraListener listener : listeners) {
            listener.onZoomChanged(this.zoom, new float[]{0f, 1f}, null);
        }
    }

    public float getZoom() {
        return zoom;
    }

    /** The frame has the view's size (640x480 before layout) and reaches listeners on the main thread. */
    public void takePicture() {
        int width = getWidth() > 0 ? getWidth() : DEFAULT_WIDTH;
        int height = getHeight() > 0 ? getHeight() : DEFAULT_HEIGHT;
        Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.WHITE);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
        frame.recycle();
        PictureResult result = new PictureResult(out.toByteArray(), width, height);
        new Handler(Looper.getMainLooper()).post(() -> {
            for (CameraListener listener : listeners) {
                listener.onPictureTaken(result);
            }
        });
    }
}
