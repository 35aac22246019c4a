/*
 * Touch listener for an auto-centering horizontal scroll view. It acts only at the end of a
 * gesture and always returns false, so the scroll view still receives and handles every event,
 * including the fling.
 */
package touch;

import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.e_2;

import com.nornezo.lib.widget.hsv.AutoCenterHorizontalScrollView;

/**
 * Snaps the scroll view to the child under its center when the finger lifts.
 */
public final class AutoCenterTouchListener implements View.OnTouchListener {
    public final AutoCenterHorizontalScrollView view;

    public AutoCenterTouchListener(AutoCenterHorizontalScrollView view) {
        this.view = view;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        int action = event.getActionMasked();
        // Cancel is handled like up, so a gesture that a parent takes over still ends with the
        // snap.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // getCurrentIndex() also stores centerOffset; the scroll is posted so it runs after the
            // scroll view has handled the same event itself.
            view.getCurrentIndex();
            view.post(new e_2(view, 9));
        }
        return false;
    }
}
