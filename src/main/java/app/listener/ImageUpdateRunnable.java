package app.listener;

import android.app.Activity;
import android.graphics.Bitmap;

import com.github.chrisbanes.photoview.PhotoView;
import com.nornezo.lib.util.MiscUtil;

import java.util.ArrayList;

// kind 0 shows a bitmap in a PhotoView, any other kind hands a list to MiscUtil
public final class ImageUpdateRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    /**
     * Argument order matters. For kind 0, target is the PhotoView and payload the bitmap;
     * otherwise target is the list and payload the activity.
     */
    public ImageUpdateRunnable(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void run() {
        // Kind 0 changes a view, so it must run on the UI thread.
        switch (kind) {
            //PhotoView photoView, Bitmap bitmap
            case 0:
                ((PhotoView)target).setImageBitmap((Bitmap)payload);
                ((PhotoView)target).invalidate();
                break;
            //photoUris, this
            default:
                MiscUtil.mailFileUris((ArrayList)target, (Activity)payload);
                break;
        }
    }
}
