/*
 * Sets a new PIN in two entries, tracked by the activity's retryCount. The first entry is held on
 * the activity. The second is compared with it: a match stores lock mode 2 and the PIN, and a
 * mismatch starts over from the first entry. retryCount values other than 0 and 1 are ignored.
 */
package app.listener;

import toast.ToastUtil;

import com.andrognito.pinlockview.PinLockListener;
import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.activity.PinLockActivity;
import com.nornezo.lanbemex.layer.data.KV;

public final class PinInputCallback implements PinLockListener {
    public final PinLockActivity activity;

    public PinInputCallback(PinLockActivity lockActivity) {
        this.activity = lockActivity;
    }

    @Override
    public final void onComplete(String inputPin) {
        // First entry remembers the PIN, the second has to match it
        if (this.activity.retryCount == 0) {
            // The first PIN is only held on the activity until it is confirmed.
            this.activity.pin = inputPin;
            this.activity.retryCount = 1;
            PinLockActivity.showError(this.activity, this.activity.getString(R.string.qs));
            this.activity.pinLockView.resetPinLockView();
            return;
        }

        if (this.activity.retryCount == 1) {
            if (this.activity.pin.equals(inputPin)) {
                // The mode and the PIN are written together, and only after both entries agree.
                KV.putInt("lock_mode", 2);
                KV.putString("lock_pin", this.activity.pin);
                ToastUtil.success(this.activity.getApplicationContext(), R.string.qw).show();
                PinLockActivity.finishWithResult(this.activity);
            } else {
                PinLockActivity.showHint(this.activity, this.activity.getString(R.string.ea));
                // A mismatch resets to the first step, so both entries have to be made again; the
                // held PIN is replaced by the next entry.
                this.activity.retryCount = 0;
                this.activity.pinLockView.resetPinLockView();
            }
        }
    }

    @Override
    public final void onPinChange(int pinLength, String intermediatePin) {
    }

    @Override
    public final void onEmpty() {
        this.activity.hintView.setText("");
    }
}
