/*
 * Takes the user through changing the lock pattern as a three-step state machine held in the
 * activity's attemptCount. Step 0 accepts only the currently stored pattern. Step 1 keeps a new
 * drawing on the activity, and step 2 saves it only when it is drawn again identically. Each
 * drawing is first turned into a string by PatternLockUtils, and comparisons and storage use that
 * string.
 */
package app.listener;

import toast.ToastUtil;

import android.view.View;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.patternlockview.listener.PatternLockViewListener;
import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.activity.PatternLockActivity;
import com.nornezo.lanbemex.layer.data.KV;

import lock.LockHelper;

import java.util.List;

public final class PatternSetupCallback implements PatternLockViewListener {
    public final PatternLockActivity activity;

    public PatternSetupCallback(PatternLockActivity setupActivity) {
        this.activity = setupActivity;
    }

    @Override
    public final void onComplete(List<PatternLockView.Dot> selectedCells) {
        String patternString = PatternLockUtils.patternToString(this.activity.binding.patternLock, selectedCells);

        // Step 0: the current pattern has to be entered before a new one can be drawn
        if (this.activity.attemptCount == 0) {
            // Passing needs both lock mode 1 and a match with the stored lock_pattern, so in any
            // other lock mode no drawing gets through; a failure leaves attemptCount at 0.
            if (LockHelper.getInstance().getLockMode() == 1 && 
                patternString.equals(KV.getString("lock_pattern", "1234"))) {
                PatternLockActivity pls = this.activity;
                pls.attemptCount = 1;
                PatternLockActivity.showError(pls, pls.getString(R.string.gy));
                this.activity.binding.label2.setVisibility(View.INVISIBLE);
            } else {
                PatternLockActivity pls = this.activity;
                PatternLockActivity.showHint(pls, pls.getString(R.string.e_));
            }
            // The grid is cleared on both outcomes so the next drawing starts empty.
            this.activity.binding.patternLock.clearPattern();
            return;
        }

        // Step 1: remember the new pattern
        if (this.activity.attemptCount == 1) {
            // The new pattern is only held on the activity until it is confirmed.
            this.activity.pattern = patternString;
            this.activity.attemptCount = 2;
            PatternLockActivity.showError(this.activity, this.activity.getString(R.string.cw));
            this.activity.binding.label2.setVisibility(View.INVISIBLE);
            this.activity.binding.patternLock.clearPattern();
            return;
        }

        // Step 2: the new pattern has to be drawn again to be saved
        if (this.activity.attemptCount == 2) {
            if (this.activity.pattern.equals(patternString)) {
                // Lock mode 1 is the same value that the verification above and the unlock
                // callback require, and the pattern is stored with it.
                KV.putInt("lock_mode", 1);
                KV.putString("lock_pattern", this.activity.pattern);
                ToastUtil.success(this.activity.getApplicationContext(), R.string.uj).show();
                PatternLockActivity.finishWithResult(this.activity);
                return;
            } else {
                PatternLockActivity pls = this.activity;
                PatternLockActivity.showHint(pls, pls.getString(R.string.eb));
                // A mismatch goes back to step 1, not step 0, so the user redraws a new pattern
                // without verifying the old one again; the held pattern is replaced there.
                this.activity.attemptCount = 1;
            }
            this.activity.binding.patternLock.clearPattern();
        }
    }

    @Override
    public final void onStarted() {
    }

    @Override
    public final void onProgress(List<PatternLockView.Dot> progressPattern) {
    }

    @Override
    public final void onCleared() {
    }
}
