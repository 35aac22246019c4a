/*
 * Pans and pinch-zooms the first child of a DragLayout, keeping all state in the layout's public
 * fields. pointerCount stores the mode: 1 idle, 2 one-finger drag, 3 second finger down. Each
 * event first updates lastX/lastY (the finger's offset) and startX/startY (the pending
 * translation), then goes to the ScaleGestureDetector. While dragging or with two fingers, the
 * translation is clamped and the scale and translation are applied to the child. translateX/Y keep
 * the committed translation between gestures.
 */
package splitview;

import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.nornezo.lanbemex.widget.DragLayout;

public final class DragTouchListener implements View.OnTouchListener {
    public final DragLayout layout;
    public final ScaleGestureDetector scaleDetector;

    public DragTouchListener(DragLayout layout, ScaleGestureDetector scaleDetector) {
        this.layout = layout;
        this.scaleDetector = scaleDetector;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // 放大状态下按下时，进入拖动状态并记录初始位置
                if (layout.zoomScale > 1) {
                    layout.pointerCount = 2;
                    layout.lastX = event.getX() - layout.translateX;
                    layout.lastY = event.getY() - layout.translateY;
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // 第二根手指按下时，进入缩放状态
                layout.pointerCount = 3;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                layout.pointerCount = 2;
                // Records the remaining finger's offset from the current translation.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                // Using startX rather than translateX continues from the current pending position,
                // so the image doesn't jump when one finger lifts.
                layout.lastX = event.getX(remaining) - layout.startX;
                layout.lastY = event.getY(remaining) - layout.startY;
                break;
            case MotionEvent.ACTION_MOVE:
                // 拖动状态下滑动时，移动图片位置
                if (layout.pointerCount == 2) {
                    // Example: a down at x=100 with translateX=20 gives lastX=80, and moving to
                    // x=150 sets startX=70.
                    layout.startX = event.getX() - layout.lastX;
                    layout.startY = event.getY() - layout.lastY;
                }
                break;
            case MotionEvent.ACTION_UP:
                // 抬起后，结束拖动并记录当前位移
                layout.pointerCount = 1;
                // Commits the pending translation so the next drag starts from it.
                layout.translateX = layout.startX;
                layout.translateY = layout.startY;
                break;
        }

        // 处理捏合缩放手势
        scaleDetector.onTouchEvent(event);

        // 处理拖动和缩放状态
        if ((layout.pointerCount == 2 && layout.zoomScale >= 1) || layout.pointerCount == 3) {
            // 防止父容器拦截事件
            layout.getParent().requestDisallowInterceptTouchEvent(true);
            // 限制拖动的范围
            float childWidth = layout.getChildAt(0).getWidth();
            // This reduces to width*(zoomScale-1)/2, the overhang on each side when scaling about
            // the view's default center pivot. For example, width 1000 at scale 2 gives 500. At
            // scale 1 it gives 0, which locks panning.
            float maxTranslationX = (childWidth - childWidth / layout.zoomScale) / 2 * layout.zoomScale;
            float childHeight = layout.getChildAt(0).getHeight();
            float maxTranslationY = (childHeight - childHeight / layout.zoomScale) / 2 * layout.zoomScale;
            // Clamps the pending translation into the range -max to max on each axis.
            layout.startX = Math.min(Math.max(layout.startX, -maxTranslationX), maxTranslationX);
            layout.startY = Math.min(Math.max(layout.startY, -maxTranslationY), maxTranslationY);

            layout.getChildAt(0).setScaleX(layout.zoomScale);
            layout.getChildAt(0).setScaleY(layout.zoomScale);
            layout.getChildAt(0).setTranslationX(layout.startX);
            layout.getChildAt(0).setTranslationY(layout.startY);
        }
        // Consuming every event keeps the rest of the gesture coming to this listener.
        return true;
    }
}
