// Stand-in for IndicatorDots of PinLockView (com.andrognito.pinlockview, not served here): one dot per digit of
// the PIN its PinLockView asks for, drawn as plain circles, filled for the digits entered and outlined for the rest.
package com.andrognito.pinlockview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class IndicatorDots extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dotSize;
    private final float spacing;
    private int pinLength;
    private int filled;

    public IndicatorDots(Context context) {
        this(context, null);
    }

    public IndicatorDots(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Fixed sizes and white paint here; the real IndicatorDots reads dotDiameter, dotSpacing
        // and its dot drawables from layout attributes.
        dotSize = 14 * density;
        spacing = 12 * density;
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(2 * density);
    }

    void setPinLength(int pinLength) {
        this.pinLength = pinLength;
        requestLayout();
        invalidate();
    }

    void updateDot(int length) {
        filled = length;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Room for the outline's stroke around each dot.
        float width = pinLength * dotSize + Math.max(0, pinLength - 1) * spacing + paint.getStrokeWidth();
        float height = dotSize + paint.getStrokeWidth();
        setMeasuredDimension(resolveSize((int) Math.ceil(width) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize((int) Math.ceil(height) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = dotSize / 2;
        float centerY = getPaddingTop() + paint.getStrokeWidth() / 2 + radius;
        for (int i = 0; i < pinLength; i++) {
            float centerX = getPaddingLeft() + paint.getStrokeWidth() / 2 + radius + i * (dotSize + spacing);
            paint.setStyle(i < filled ? Paint.Style.FILL_AND_STROKE : Paint.Style.STROKE);
            canvas.drawCircle(centerX, centerY, radius, paint);
        }
    }
}
