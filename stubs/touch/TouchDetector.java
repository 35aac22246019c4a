// Stand-in for the Doodle library's touch detector (cn.hzw.doodle.DoodleTouchDetector): turns touch events
// into scroll begin/scroll/end, taps, long presses and pinch scaling for a gesture listener.
package touch;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import drawing.TouchHandler;
import gesture.FragmentConfig;
import gesture.ScaleEvent;

public class TouchDetector implements TouchHandler {
    private final FragmentConfig.GestureAdapter listener;
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private final ScaleEvent scaleEvent = new ScaleEvent();
    private boolean scrolling;
    private boolean scaling;

    public TouchDetector(Context context, FragmentConfig.GestureAdapter gestureListener) {
        this.listener = gestureListener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return listener.onDown(e);
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return listener.onSingleTapUp(e);
            }

            @Override
            public void onLongPress(MotionEvent e) {
                listener.onLongPress(e);
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                return listener.onDoubleTap(e);
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (scaling) {
                    return false;
                }
                if (!scrolling) {
                    scrolling = true;
                    listener.onScrollBegin(e1 != null ? e1 : e2);
                }
                return listener.onScroll(e1, e2, distanceX, distanceY);
            }
        });
        gestureDetector.setIsLongpressEnabled(true);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.OnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                scaling = true;
                copy(detector);
                return listener.onScaleBegin(scaleEvent);
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                copy(detector);
                return listener.onScale(scaleEvent);
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                copy(detector);
                listener.onScaleEnd(scaleEvent);
            }
        });
    }

    private void copy(ScaleGestureDetector detector) {
        scaleEvent.focusX = detector.getFocusX();
        scaleEvent.focusY = detector.getFocusY();
        scaleEvent.scaleFactor = detector.getScaleFactor();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        boolean handled = gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (scrolling) {
                scrolling = false;
                listener.onScrollEnd(event);
            }
            scaling = false;
        }
        return handled || true;
    }
}
