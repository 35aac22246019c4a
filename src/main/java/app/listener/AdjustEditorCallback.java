/*
 * Applies an edited bitmap to the adjust editor. It stores the bitmap in the activity, marks the
 * image as changed, and posts a redraw task to the UI thread.
 */
package app.listener;

import android.graphics.Bitmap;

import com.nornezo.lanbemex.activity.AdjustEditorActivity;

import app.imageeditor.BitmapCallback;

/**
 * Result of an editor dialog, picked by kind; kind 0 is the crop dialog. A null bitmap or a
 * finishing editor leaves the image as it was.
 */
public final class AdjustEditorCallback implements BitmapCallback {
    public final AdjustEditorMenuListener2 listener;
    /**
     * kind is not read in onBitmapReady.
     */
    public final int kind;

    public AdjustEditorCallback(AdjustEditorMenuListener2 listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void onBitmapReady(Bitmap bitmap) {
        AdjustEditorActivity activity = listener.activity;
        if (bitmap == null || activity.isFinishing()) {
            return;
        }
        activity.bitmap = bitmap;
        activity.modified = true;
        // runOnUiThread lets the dialog deliver from any thread. When already on the UI thread, it
        // runs the task at once.
        activity.runOnUiThread(new AdjustEditorUpdateTask(activity));
    }
}
