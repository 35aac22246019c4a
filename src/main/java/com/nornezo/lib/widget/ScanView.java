/*
 * Draws a horizontal line that moves from top to bottom over the view and repeats, with a fading
 * band trailing above it. startScan creates a looping ValueAnimator whose updates write progress
 * and invalidate the view. onDraw paints from progress and state and draws nothing unless state is
 * STATE_SCANNING. Detaching from the window cancels the animator.
 */
package com.nornezo.lib.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Overlay that sweeps a glowing line down over an image while it is being processed. Callers
 * end the animator, set state to STATE_DONE and hide the view when the work is done.
 */
public class ScanView extends View {

    public static final int STATE_IDLE = 0;
    public static final int STATE_SCANNING = 1;
    public static final int STATE_DONE = 2;

    /**
     * One sweep from top to bottom takes this long, then the line restarts at the top.
     */
    private static final long SWEEP_MS = 1500;
    private static final int LINE_COLOR = 0xFF2F80ED;

    /** Runs while scanning; null before the first scan. */
    public ValueAnimator animator;
    /**
     * STATE_IDLE and STATE_DONE both draw nothing; only STATE_SCANNING draws.
     */
    public int state = STATE_IDLE;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Its shader is replaced on every frame, because the band's position changes.
     */
    private final Paint glowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Line position, 0 at the top to 1 at the bottom. */
    private float progress;

    public ScanView(Context context) {
        this(context, null);
    }

    public ScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(LINE_COLOR);
        // 3 dp stroke, converted with the screen density.
        linePaint.setStrokeWidth(3f * getResources().getDisplayMetrics().density);
    }

    public void startScan() {
        if (animator != null) {
            // Cancelling first keeps an earlier animator from writing progress alongside the new
            // one.
            animator.cancel();
        }
        state = STATE_SCANNING;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(SWEEP_MS);
        animator.setInterpolator(new LinearInterpolator());
        // With INFINITE repeats the animator stops only when cancelled, here or on detach.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(a -> {
            // The animated value runs from 0 to 1 at an even rate, matching progress's range.
            progress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancel stops the updates after detach; state is left unchanged.
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (state != STATE_SCANNING) {
            return;
        }
        int w = getWidth();
        // y is in pixels: on a 400 px view, progress 0.5 puts the line at 200.
        float y = progress * getHeight();
        // A fading band above the line, as left behind by the sweep.
        float band = Math.min(getHeight() / 4f, y);
        // The band is at most a quarter of the height and never reaches above the top: on a 400 px
        // view it is 100 px, but at y 40 it is only 40 px, and at y 0 it is skipped.
        if (band > 0) {
            // The gradient runs from transparent at the band's top to the glow colour at the line.
            glowPaint.setShader(new LinearGradient(0, y - band, 0, y,
                    Color.TRANSPARENT, 0x552F80ED, Shader.TileMode.CLAMP));
            canvas.drawRect(0, y - band, w, y, glowPaint);
        }
        canvas.drawLine(0, y, w, y, linePaint);
    }
}
