/*
 * Drives a three-step PIN change on a PIN lock screen and keeps its progress in the activity's
 * retryCount field. Step 0 accepts the entered PIN only when lock mode is 2 and the PIN matches
 * the stored one. Step 1 keeps the new PIN in the activity. Step 2 compares the entry with that
 * PIN and, on a match, stores lock mode 2 and the PIN, shows a toast and finishes with a result.
 */
package app.listener;

import android.view.View;
import com.andrognito.pinlockview.PinLockListener;
import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.activity.PinLockActivity;
import com.nornezo.lanbemex.layer.data.KV;

import java.util.Objects;

import lock.LockHelper;
import toast.ToastUtil;

public final class PinLockEntryListener implements PinLockListener {
    public final PinLockActivity activity;

    // Step 0 checks the current PIN, step 1 takes the new PIN, step 2 confirms it.
    @Override
    public final void onComplete(String pin) {
        PinLockActivity current = this.activity;
        int step = current.retryCount;
        if (step == 0) {
            if (LockHelper.getInstance().getLockMode() == 2) {
                Objects.requireNonNull(LockHelper.getInstance());
                // When no PIN has been saved, the entry is compared against the default "1234".
                if (pin.equals(KV.getString("lock_pin", "1234"))) {
                    this.activity.retryCount = 1;
                    PinLockActivity.showError(this.activity, this.activity.getString(R.string.gx));
                    this.activity.hintView.setVisibility(View.INVISIBLE);
                } else {
                    PinLockActivity.showHint(this.activity, this.activity.getString(R.string.e9));
                }
            } else {
                PinLockActivity.showHint(this.activity, this.activity.getString(R.string.e9));
            }
        } else if (step == 1) {
            current.pin = pin;
            current.retryCount = 2;
            PinLockActivity.showError(current, current.getString(R.string.cv));
            this.activity.hintView.setVisibility(View.INVISIBLE);
        } else if (step == 2) {
            if (current.pin.equals(pin)) {
                LockHelper lockManager = LockHelper.getInstance();
                String newPin = this.activity.pin;
                Objects.requireNonNull(lockManager);
                KV.putInt("lock_mode", 2);
                KV.putString("lock_pin", newPin);
                ToastUtil.make(this.activity.getApplicationContext(), R.string.qt).show();
                PinLockActivity.finishWithResult(this.activity);
                return;
            }
            // A mismatch returns to step 1, so the new PIN must be entered again and then
            // confirmed.
            PinLockActivity.showHint(this.activity, this.activity.getString(R.string.ea));
            this.activity.retryCount = 1;
        } else {
            // A step outside 0 to 2 returns here without resetting the entry view.
            return;
        }
        // Every path that neither finishes the activity nor hits an unknown step clears the
        // entered digits for the next entry.
        this.activity.pinLockView.resetPinLockView();
    }

    public PinLockEntryListener(PinLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onEmpty() {
    }

    @Override
    public final void onPinChange(int pinLength, String intermediatePin) {
    }
}
