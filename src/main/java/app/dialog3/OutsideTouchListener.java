/*
 * Treats touches outside a dialog's content area as outside touches and passes them to the
 * dialog's own onTouchEvent. The content area is the android.R.id.content view's bounds shifted by
 * the insets given at construction. Touches inside that area are left to normal view handling.
 */
package app.dialog3;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class OutsideTouchListener implements View.OnTouchListener {

    public final int insetLeft;

    public final int insetTop;

    @NonNull
    public final Dialog dialog;

    public final int touchSlop;

    public OutsideTouchListener(@NonNull Dialog dialog, @NonNull Rect contentInsets) {
        this.dialog = dialog;
        this.insetLeft = contentInsets.left;
        this.insetTop = contentInsets.top;
        // The display-scaled window touch slop, used to place rewritten events clearly past the
        // window edge.
        this.touchSlop = ViewConfiguration.get(
                dialog.getContext()
        ).getScaledWindowTouchSlop();
    }
    @Override
    public final boolean onTouch(@NonNull View v, @NonNull MotionEvent event) {
        View content = v.findViewById(android.R.id.content);
        // Shifts the content bounds by the insets; for example, inset left 16 with content left 0
        // and width 300 gives l 16 and r 316.
        int l = insetLeft + content.getLeft();
        int r = l + content.getWidth();
        int t = insetTop + content.getTop();
        int b = t + content.getHeight();
        RectF contentRect = new RectF(l, t, r, b);
        if (contentRect.contains(event.getX(), event.getY()))
            return false;
        // Touches outside the content are forwarded to the dialog as outside events.
        MotionEvent outsideEvent = MotionEvent.obtain(event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            outsideEvent.setAction(MotionEvent.ACTION_OUTSIDE);
        }
        // Below API 28, every forwarded event is rewritten as a down one pixel past the slop,
        // above and left of the origin. This includes an event that was just marked
        // ACTION_OUTSIDE.
        if (Build.VERSION.SDK_INT < 28) {
            outsideEvent.setAction(MotionEvent.ACTION_DOWN);
            outsideEvent.setLocation(-touchSlop - 1, -touchSlop - 1);
        }
        v.performClick();
        return dialog.onTouchEvent(outsideEvent);
    }
}
