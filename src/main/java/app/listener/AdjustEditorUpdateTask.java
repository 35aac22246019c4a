/*
 * Finishes an adjust-editor pass on the activity's views. Because it touches views, it must run on
 * the main thread.
 */
package app.listener;

import android.animation.ValueAnimator;
import android.view.View;

import com.nornezo.lanbemex.activity.AdjustEditorActivity;
import com.nornezo.lib.widget.ScanView;

// Stops the scan animation and shows the adjusted bitmap.
public final class AdjustEditorUpdateTask implements Runnable {
    public final AdjustEditorActivity activity;

    public AdjustEditorUpdateTask(AdjustEditorActivity adjustEditorActivity) {
        this.activity = adjustEditorActivity;
    }

    @Override
    public final void run() {
        this.activity.dismissProgress();
        ScanView scanView = this.activity.binding.scanView;
        ValueAnimator valueAnimator = scanView.animator;
        // The animator may never have been created; end() jumps it to its final value so it stops
        // before the state changes.
        if (valueAnimator != null) {
            valueAnimator.end();
        }
        scanView.state = 2;
        // INVISIBLE keeps the scan view's layout space.
        this.activity.binding.scanView.setVisibility(View.INVISIBLE);
        AdjustEditorActivity adjustEditorActivity = this.activity;
        // Reads the activity's bitmap when the task runs, so whatever was assigned before then is
        // what appears.
        adjustEditorActivity.binding.photoView.setImageBitmap(adjustEditorActivity.bitmap);
        this.activity.binding.photoView.invalidate();
    }
}
