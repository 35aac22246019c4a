// Stand-in for PatternLockView (com.andrognito.patternlockview:patternlockview, not served here): a plain View that
// draws no grid; drawPattern(...) takes the dots a finger passes over, as the real view's touch handling does, and
// reports them to the listeners.
package com.andrognito.patternlockview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.andrognito.patternlockview.listener.PatternLockViewListener;

import java.util.ArrayList;
import java.util.List;

public class PatternLockView extends View {
    private static final int DOT_COUNT = 3;

    private final List<PatternLockViewListener> listeners = new ArrayList<>();
    private final List<Dot> pattern = new ArrayList<>();

    public PatternLockView(Context context) {
        super(context);
    }

    public PatternLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addPatternLockListener(PatternLockViewListener listener) {
        listeners.add(listener);
    }

    public int getDotCount() {
        return DOT_COUNT;
    }

    private List<Dot> snapshot() {
        return new ArrayList<>(pattern);
    }

    public void clearPattern() {
        pattern.clear();
        invalidate();
    }

    /**
     * One stroke over the dots with these ids (row * 3 + column), in order. A stroke that starts
     * on no dot clears the pattern, as a touch beside the grid does.
     */
    public void drawPattern(int... dotIds) {
        clearPattern();
        if (dotIds.length == 0) {
            for (PatternLockViewListener listener : listeners) {
                listener.onCleared();
            }
            return;
        }
        for (PatternLockViewListener listener : listeners) {
            listener.onStarted();
        }
        for (int id : dotIds) {
            Dot dot = Dot.of(id / DOT_COUNT, id % DOT_COUNT);
            if (pattern.contains(dot)) {
                continue;
            }
            pattern.add(dot);
            for (PatternLockViewListener listener : listeners) {
                listener.onProgress(snapshot());
            }
        }
        for (PatternLockViewListener listener : listeners) {
            listener.onComplete(snapshot());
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
