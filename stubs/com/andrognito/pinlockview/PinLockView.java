// Stand-in for PinLockView (com.andrognito.pinlockview:pinlockview, not served here): a plain View with no
// keypad drawn; clickNumber/clickDelete take the keys a user taps, as the real keypad does, keep the digits
// and report them to the listener and the attached IndicatorDots.
package com.andrognito.pinlockview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PinLockView extends View {
    private static final int PIN_LENGTH = 4;

    private final StringBuilder pin = new StringBuilder();
    private PinLockListener listener;
    private IndicatorDots indicatorDots;

    public PinLockView(Context context) {
        super(context);
    }

    public PinLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPinLockListener(PinLockListener listener) {
        this.listener = listener;
    }

    public void attachIndicatorDots(IndicatorDots dots) {
        this.indicatorDots = dots;
    }

    public int getPinLength() {
        return PIN_LENGTH;
    }

    public void resetPinLockView() {
        pin.setLength(0);
        updateDots();
    }

    /** A tap on the key for digit (0-9); the fourth digit completes the PIN. */
    public void clickNumber(int digit) {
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
    public void clickDelete() {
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
