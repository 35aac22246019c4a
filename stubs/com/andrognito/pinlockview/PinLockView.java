// Stand-in for PinLockView (com.andrognito.pinlockview:pinlockview, not served here): a keypad drawn as plain
// circles with text, 1-9 in three rows, then 0 and a delete key, filling the view. A tap (touch down and up on
// one key) enters that digit or deletes the last one, keeps the digits and reports them to the listener and the
// attached IndicatorDots. The layouts give no colours, so dark digits on light grey circles show on the blue lock screen.
package com.andrognito.pinlockview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class PinLockView extends View {
    private static final int PIN_LENGTH = 4;
    private static final int COLUMNS = 3;
    private static final int ROWS = 4;
    private static final int NO_KEY = -2;
    private static final int DELETE_KEY = -1;
    // Row by row, as drawn: 1-9, then an empty cell, 0 and delete.
    private static final int[] KEYS = {1, 2, 3, 4, 5, 6, 7, 8, 9, NO_KEY, 0, DELETE_KEY};

    private final StringBuilder pin = new StringBuilder();
    private final Paint keyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private PinLockListener listener;
    private IndicatorDots indicatorDots;
    private int pressedKey = NO_KEY;

    public PinLockView(Context context) {
        this(context, null);
    }

    public PinLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        keyPaint.setColor(Color.rgb(0xEE, 0xEE, 0xEE));
        textPaint.setColor(Color.rgb(0x21, 0x21, 0x21));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setPinLockListener(PinLockListener listener) {
        this.listener = listener;
    }

    public void attachIndicatorDots(IndicatorDots dots) {
        this.indicatorDots = dots;
        dots.setPinLength(PIN_LENGTH);
    }

    /**
     * Always 4 here; the real PinLockView takes the length from its pinLength attribute or
     * setPinLength.
     */
    public int getPinLength() {
        return PIN_LENGTH;
    }

    public void resetPinLockView() {
        pin.setLength(0);
        updateDots();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / (float) COLUMNS;
        float cellHeight = getHeight() / (float) ROWS;
        float radius = Math.min(cellWidth, cellHeight) * 0.4f;
        for (int i = 0; i < KEYS.length; i++) {
            if (KEYS[i] == NO_KEY) {
                continue;
            }
            float centerX = (i % COLUMNS + 0.5f) * cellWidth;
            float centerY = (i / COLUMNS + 0.5f) * cellHeight;
            canvas.drawCircle(centerX, centerY, radius, keyPaint);
            String label = KEYS[i] == DELETE_KEY ? "DEL" : String.valueOf(KEYS[i]);
            textPaint.setTextSize(KEYS[i] == DELETE_KEY ? radius * 0.5f : radius * 0.8f);
            canvas.drawText(label, centerX, centerY - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            pressedKey = keyAt(event.getX(), event.getY());
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            int key = keyAt(event.getX(), event.getY());
            if (key != NO_KEY && key == pressedKey) {
                performClick();
                if (key == DELETE_KEY) {
                    clickDelete();
                } else {
                    clickNumber(key);
                }
            }
            pressedKey = NO_KEY;
        } else if (event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            pressedKey = NO_KEY;
        }
        return true;
    }

    private int keyAt(float x, float y) {
        if (x < 0 || y < 0 || x >= getWidth() || y >= getHeight()) {
            return NO_KEY;
        }
        int column = (int) (x * COLUMNS / getWidth());
        int row = (int) (y * ROWS / getHeight());
        return KEYS[row * COLUMNS + column];
    }

    /** A tap on the key for digit (0-9); the fourth digit completes the PIN. */
    private void clickNumber(int digit) {
        // A digit on a full PIN is dropped here; the real view reports onComplete again with the
        // same PIN when its delete key shows.
        if (digit < 0 || digit > 9 || pin.length() >= PIN_LENGTH) {
            return;
        }
        pin.append(digit);
        updateDots();
        if (listener == null) {
            return;
        }
        if (pin.length() == PIN_LENGTH) {
            listener.onComplete(pin.toString());
        } else {
            listener.onPinChange(pin.length(), pin.toString());
        }
    }

    /** A tap on the delete key. */
    private void clickDelete() {
        // Here delete on an empty PIN does nothing; the real view calls onEmpty then too, and
        // clears the whole PIN on a long press of delete.
        if (pin.length() == 0) {
            return;
        }
        pin.setLength(pin.length() - 1);
        updateDots();
        if (listener == null) {
            return;
        }
        if (pin.length() == 0) {
            listener.onEmpty();
        } else {
            listener.onPinChange(pin.length(), pin.toString());
        }
    }

    private void updateDots() {
        if (indicatorDots != null) {
            indicatorDots.updateDot(pin.length());
        }
    }
}
