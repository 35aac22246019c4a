/*
 * Hosts content that can be pinch-zoomed and dragged. Touch handling goes to a DragTouchListener
 * that receives this layout and a ScaleGestureDetector reporting back to onScale. onScale keeps
 * zoomScale between 1.0 and 1.8, starting at 1.6; the position fields are public and are not used
 * here.
 */
package com.nornezo.lanbemex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ScaleGestureDetector;
import android.widget.RelativeLayout;

import splitview.DragTouchListener;

public class DragLayout extends RelativeLayout implements ScaleGestureDetector.OnScaleGestureListener {
    public float zoomScale = 1.6F;
    public float startX = 0;
    public float startY = 0;
    public int pointerCount = 1;
    public float lastScaleFactor = zoomScale;
    public float lastX = 0;
    public float lastY = 0;
    public float translateX = 0;
    public float translateY = 0;

    public DragLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        final ScaleGestureDetector scaleGestureDetector = new ScaleGestureDetector(context, this);

        setOnTouchListener(new DragTouchListener(this, scaleGestureDetector));
    }

    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        float scaleFactor = detector.getScaleFactor();

        // Ignore a scale step whose direction flips against the previous one
        if (!(lastScaleFactor == 0 || (Math.signum(scaleFactor) == Math.signum(lastScaleFactor)))) {
            lastScaleFactor = 0;
            return true;
        }
        zoomScale *= scaleFactor;
        // Example: 1.6 × 1.2 = 1.92, which is clamped to 1.8.
        zoomScale = Math.max(1.0f, Math.min(zoomScale, 1.8f));
        lastScaleFactor = scaleFactor;
        return true;
    }

    @Override
    public final boolean onScaleBegin(ScaleGestureDetector detector) {

        return true;
    }

    @Override
    public final void onScaleEnd(ScaleGestureDetector detector) {
    }

}
