/*
 * Checks an entered PIN against the stored one and finishes the lock screen with a result on a
 * match while lock mode is 2. Each miss shows a hint, clears the entry and increments tempCount.
 * Once tempCount has reached 3, the next miss shows a toast, sets result code 0 for modes 0 to 2
 * and closes the screen.
 */
package app.listener;

import com.andrognito.pinlockview.PinLockListener;
import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.activity.PinLockActivity;
import com.nornezo.lanbemex.layer.data.KV;

import java.util.Objects;

import lock.LockHelper;
import toast.ToastUtil;

public final class PinLockRetryListener implements PinLockListener {
    public final PinLockActivity activity;

    @Override
    public final void onComplete(String pin) {
        if (LockHelper.getInstance().getLockMode() == 2) {
            Objects.requireNonNull(LockHelper.getInstance());
            // When no PIN has been saved, the entry is compared against the default "1234".
            if (pin.equals(KV.getString("lock_pin", "1234"))) {
                PinLockActivity.finishWithResult(this.activity);
                return;
            }
        }
        PinLockActivity current = this.activity;
        // Starting from 0, the first three misses raise tempCount to 3, so the fourth miss closes
        // the screen.
        if (current.tempCount >= 3) {
            ToastUtil.makeWithDuration(current.getApplicationContext(), R.string.ec, 1).show();
            PinLockActivity lockActivity = this.activity;
            int mode = lockActivity.mode;
            if (mode == 0 || mode == 1 || mode == 2) {
                lockActivity.setResult(0);
            }
            lockActivity.finish();
        } else {
            PinLockActivity.showHint(current, current.getString(R.string.ed));
            this.activity.pinLockView.resetPinLockView();
            this.activity.tempCount++;
        }
    }

    public PinLockRetryListener(PinLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onEmpty() {
    }

    @Override
    public final void onPinChange(int pinLength, String intermediatePin) {
    }
}
