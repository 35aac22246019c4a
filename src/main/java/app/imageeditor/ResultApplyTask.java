/*
 * Runnable that puts bitmap into the owner's AdjustDialog through setResultBitmap and then
 * dismisses the host's progress; it touches views, so it belongs on the UI thread.
 */
package app.imageeditor;

import android.graphics.Bitmap;

public final class ResultApplyTask implements Runnable {

    public final ResultCallbackAdapter owner;
    public final Bitmap bitmap;

    public ResultApplyTask(ResultCallbackAdapter owner, Bitmap bitmap) {
        this.owner = owner;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        AdjustDialog.setResultBitmap(owner.fragment, bitmap);
        owner.fragment.editorHost.dismissProgress();
    }
}
