/*
 * Press-and-hold handler: while a finger is down on the view, the editor's doodle view shows the
 * original image, and lifting or cancelling the touch switches back.
 */
package com.nornezo.lanbemex.activity.image.doodle;

import android.view.MotionEvent;
import android.view.View;

public final class ShowOriginalTouchListener2 implements View.OnTouchListener {

    public final EditorActivity activity;

    public ShowOriginalTouchListener2(EditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // The event is consumed even without a doodle view, so no other handler acts on this
        // touch.
        if (activity.doodleView == null) {
            return true;
        }

        // Masking drops the pointer-index bits; moves fall through untouched but are still
        // consumed.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                v.setPressed(true);
                activity.doodleView.setShowOriginal(true);
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                v.setPressed(false);
                activity.doodleView.setShowOriginal(false);
                break;
        }

        return true;
    }
}
