/*
 * Save action for AdjustDialog: if a result bitmap exists, it stores it on the activity reached
 * through resultHost, flags that activity as modified and posts a runnable to its UI thread,
 * skipping this while the activity is finishing; the dialog is dismissed in every case.
 */
package app.imageeditor;

import android.graphics.Bitmap;
import android.view.MenuItem;

import androidx.camera.core.impl.m_2;

import java.util.Objects;

import app.listener.AdjustEditorMenuListener2;

public final class AdjustSaveListener implements MenuItem.OnMenuItemClickListener {

    public final AdjustDialog fragment;

    public AdjustSaveListener(AdjustDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        AdjustDialog dialog = this.fragment;
        Bitmap bitmap = dialog.resultBitmap;
        if (bitmap != null) {
            // resultHost must be an m_2 whose target is an AdjustEditorMenuListener2, or the cast
            // throws.
            AdjustEditorMenuListener2 listener = (AdjustEditorMenuListener2) ((m_2) dialog.resultHost).target;
            Objects.requireNonNull(listener);
            if (!listener.activity.isFinishing()) {
                listener.activity.bitmap = bitmap;
                listener.activity.modified = true;
                listener.activity.runOnUiThread(new androidx.camera.core.processing.h_2(listener, 4));
            }
        }

        this.fragment.dismiss();
        return true;
    }

}
