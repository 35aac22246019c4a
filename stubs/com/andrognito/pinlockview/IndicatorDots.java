// Stand-in for IndicatorDots of PinLockView (com.andrognito.pinlockview, not served here): a plain View that
// keeps how many digits are entered; it draws no dots.
package com.andrognito.pinlockview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class IndicatorDots extends View {
    private int filled;

    public IndicatorDots(Context context) {
        super(context);
    }

    public IndicatorDots(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void updateDot(int length) {
        filled = length;
        invalidate();
    }
}
