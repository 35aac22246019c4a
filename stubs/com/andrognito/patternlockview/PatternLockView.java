// Stand-in for PatternLockView (com.andrognito.patternlockview:patternlockview, not served here): a 3 x 3 grid of
// plain dots, each in the middle of its third of the view's width and height. A finger put down and dragged over
// the dots (touch events) picks them in order, a dot lying straight between two picked ones as well, joined by
// lines; the listeners hear the start, each dot, the finished pattern on lifting, and a clear when the touch
// starts beside every dot. The layouts give no colours, so light dots and an amber path show on the blue lock screen.
package com.andrognito.patternlockview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.andrognito.patternlockview.listener.PatternLockViewListener;

import java.util.ArrayList;
import java.util.List;

public class PatternLockView extends View {
    private static final int DOT_COUNT = 3;

    private final List<PatternLockViewListener> listeners = new ArrayList<>();
    private final List<Dot> pattern = new ArrayList<>();
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean drawing;

    public PatternLockView(Context context) {
        this(context, null);
    }

    public PatternLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dotPaint.setColor(Color.rgb(0xEE, 0xEE, 0xEE));
        pathPaint.setColor(Color.rgb(0xFF, 0xC1, 0x07));
        pathPaint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
        pathPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void addPatternLockListener(PatternLockViewListener listener) {
        listeners.add(listener);
    }

    /**
     * Always 3 here; the real view takes its dot count from the dotCount attribute.
     */
    public int getDotCount() {
        return DOT_COUNT;
    }

    private List<Dot> snapshot() {
        return new ArrayList<>(pattern);
    }

    public void clearPattern() {
        pattern.clear();
        drawing = false;
        invalidate();
    }

    private float centerX(int column) {
        return (column + 0.5f) * getWidth() / DOT_COUNT;
    }

    private float centerY(int row) {
        return (row + 0.5f) * getHeight() / DOT_COUNT;
    }

    private float cellSize() {
        return Math.min(getWidth(), getHeight()) / (float) DOT_COUNT;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 1; i < pattern.size(); i++) {
            Dot from = pattern.get(i - 1);
            Dot to = pattern.get(i);
            canvas.drawLine(centerX(from.column), centerY(from.row), centerX(to.column), centerY(to.row), pathPaint);
        }
        float radius = cellSize() * 0.06f;
        for (int row = 0; row < DOT_COUNT; row++) {
            for (int column = 0; column < DOT_COUNT; column++) {
                boolean picked = pattern.contains(Dot.of(row, column));
                canvas.drawCircle(centerX(column), centerY(row), picked ? radius * 2 : radius, picked ? pathPaint : dotPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                clearPattern();
                drawing = true;
                moveTo(event.getX(), event.getY());
                if (pattern.isEmpty()) {
                    for (PatternLockViewListener listener : listeners) {
                        listener.onCleared();
                    }
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (drawing) {
                    for (int i = 0; i < event.getHistorySize(); i++) {
                        moveTo(event.getHistoricalX(i), event.getHistoricalY(i));
                    }
                    moveTo(event.getX(), event.getY());
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (drawing) {
                    drawing = false;
                    invalidate();
                    if (!pattern.isEmpty()) {
                        for (PatternLockViewListener listener : listeners) {
                            listener.onComplete(snapshot());
                        }
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // Clears without calling onCleared; the real view tells its listeners the pattern
                // was cleared on a cancel.
                clearPattern();
                return true;
            default:
                return true;
        }
    }

    /** The finger at (x, y): picks the dot it is over, if that one is not picked yet. */
    private void moveTo(float x, float y) {
        int column = (int) Math.floor(x * DOT_COUNT / getWidth());
        int row = (int) Math.floor(y * DOT_COUNT / getHeight());
        if (row < 0 || row >= DOT_COUNT || column < 0 || column >= DOT_COUNT
                || Math.hypot(x - centerX(column), y - centerY(row)) > cellSize() * 0.3f) {
            return;
        }
        Dot dot = Dot.of(row, column);
        if (pattern.contains(dot)) {
            return;
        }
        if (pattern.isEmpty()) {
            for (PatternLockViewListener listener : listeners) {
                listener.onStarted();
            }
        } else {
            // A line from the last dot straight over another dot takes that one too.
            Dot last = pattern.get(pattern.size() - 1);
            if ((row - last.row) % 2 == 0 && (column - last.column) % 2 == 0) {
                pick(Dot.of((row + last.row) / 2, (column + last.column) / 2));
            }
        }
        pick(dot);
    }

    private void pick(Dot dot) {
        if (pattern.contains(dot)) {
            return;
        }
        // No haptic feedback here, unlike the real view, which by default gives it as each dot is
        // picked.
        pattern.add(dot);
        invalidate();
        for (PatternLockViewListener listener : listeners) {
            listener.onProgress(snapshot());
        }
    }

    public static class Dot {
        private final int row;
        private final int column;

        private Dot(int row, int column) {
            if (row < 0 || row >= DOT_COUNT || column < 0 || column >= DOT_COUNT) {
                throw new IllegalArgumentException("row and column must be in range 0-" + (DOT_COUNT - 1));
            }
            this.row = row;
            this.column = column;
        }

        public static Dot of(int row, int column) {
            return new Dot(row, column);
        }

        public int getId() {
            return row * DOT_COUNT + column;
        }

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return column;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof Dot && ((Dot) other).row == row && ((Dot) other).column == column;
        }

        @Override
        public int hashCode() {
            return getId();
        }

        @Override
        public String toString() {
            return "(Row = " + row + ", Col = " + column + ")";
        }
    }
}
