// Stand-in for RangeSeekBar (com.jaygoo.widget, not served here): a plain horizontal bar with one thumb; k and l2 are the minified names the app uses.
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeSeekBar extends View {
    /** The minimum interval between the thumbs; one thumb here, so it is only kept. */
    public float l2;

    private float min = 0f;
    private float max = 100f;
    private final SeekBar leftSeekBar = new SeekBar();
    private OnRangeChangedListener listener;
    final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    /**
     * Only the View attributes apply; the library's own rsb_ attributes, such as the range and the
     * colours, are not read here.
     */
    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        trackPaint.setColor(Color.LTGRAY);
        trackPaint.setStrokeWidth(2 * density);
        thumbPaint.setColor(Color.WHITE);
    }

    /** setRange(min, max, minInterval): the thumb is kept inside the new range. */
    public void k(float min, float max, float minInterval) {
        // The arguments are not checked: the library throws IllegalArgumentException when max is
        // not above min, or when minInterval is negative or not below max - min, while here such a
        // range is kept and fraction() then gives 0.
        this.min = min;
        this.max = max;
        this.l2 = minInterval;
        leftSeekBar.progress = Math.max(min, Math.min(max, leftSeekBar.progress));
        invalidate();
    }

    /** Moves the thumb to value, kept inside the range, without telling the listener. */
    public void setProgress(float value) {
        leftSeekBar.progress = Math.max(min, Math.min(max, value));
        invalidate();
    }

    public SeekBar getLeftSeekBar() {
        return leftSeekBar;
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    /** Where the thumb sits along the bar, 0 at the minimum end and 1 at the maximum end. */
    float fraction() {
        return max > min ? (leftSeekBar.progress - min) / (max - min) : 0f;
    }

    /** The fraction along the bar that a touch at (x, y) points to. */
    float fractionAt(float x, float y) {
        int length = getWidth() - getPaddingLeft() - getPaddingRight();
        return length > 0 ? (x - getPaddingLeft()) / length : 0f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            float fraction = Math.max(0f, Math.min(1f, fractionAt(event.getX(), event.getY())));
            leftSeekBar.progress = min + fraction * (max - min);
            invalidate();
            if (listener != null) {
                listener.a();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float centerY = getHeight() / 2f;
        canvas.drawLine(left, centerY, right, centerY, trackPaint);
        canvas.drawCircle(left + fraction() * (right - left), centerY, getHeight() / 4f, thumbPaint);
    }
}
