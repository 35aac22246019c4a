/*
 * Runs one of two menu actions chosen by the type code. On an AdjustEditorActivity it logs an
 * event, shows a message, starts and reveals a scan view and queues background work. On a
 * CmykDialog it hands the dialog's current image bitmap to its callback and closes the dialog.
 */
package app.listener;

import android.graphics.drawable.BitmapDrawable;
import android.view.MenuItem;
import android.view.View;

import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.activity.AdjustEditorActivity;
import com.nornezo.lib.util.MiscUtil;

import java.util.Objects;

import app.imageeditor.CmykDialog;

/**
 * Serves two targets. Type 0 expects an AdjustEditorActivity and any other type a CmykDialog; a
 * mismatched target fails the cast.
 */
public final class AdjustEditorMenuListener implements MenuItem.OnMenuItemClickListener {
    public final int type;

    public final Object target;

    public AdjustEditorMenuListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        switch (type) {
            case 0: {
                AdjustEditorActivity activity = (AdjustEditorActivity) target;
                Objects.requireNonNull(activity);
                MiscUtil.logClickEvent("optimize_image");
                activity.showMessage(activity.getString(R.string.n5));
                // The scan view is started, raised above its siblings and made visible before the
                // async work is queued, so it is on screen while that work is under way.
                activity.binding.scanView.startScan();
                activity.binding.scanView.bringToFront();
                activity.binding.scanView.setVisibility(View.VISIBLE);

                MiscUtil.executeAsync(new androidx.camera.core.imagecapture.ActionRunnable(activity, 3));
                return true;
            }
            default: {
                CmykDialog dialog = (CmykDialog) target;

                // The image view's drawable is cast to BitmapDrawable, so any other drawable type
                // throws ClassCastException here.
                dialog.callback.onBitmapReady(((BitmapDrawable) dialog.binding.imageView.getDrawable()).getBitmap());
                dialog.dismiss();
                return true;
            }
        }
    }
}
