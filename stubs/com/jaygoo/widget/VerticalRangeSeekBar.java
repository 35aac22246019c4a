// Stand-in for RangeSeekBar's VerticalRangeSeekBar (com.jaygoo.widget, not served here): the same bar standing upright, its minimum at the bottom.
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

public class VerticalRangeSeekBar extends RangeSeekBar {
    public VerticalRangeSeekBar(Context context) {
        super(context);
    }

    public VerticalRangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    float fractionAt(float x, float y) {
        int length = getHeight() - getPaddingTop() - getPaddingBottom();
        return length > 0 ? (getHeight() - getPaddingBottom() - y) / length : 0f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float top = getPaddingTop();
        float bottom = getHeight() - getPaddingBottom();
        float centerX = getWidth() / 2f;
        canvas.drawLine(centerX, bottom, centerX, top, trackPaint);
        canvas.drawCircle(centerX, bottom - fraction() * (bottom - top), getWidth() / 4f, thumbPaint);
    }
}
