/*
 * Checks a drawn pattern against the stored one to unlock. A match finishes the activity through
 * finishWithResult. A mismatch shows a hint and counts the failure in the activity's tempCount
 * until the limit is reached. At the limit the screen warns and closes instead.
 */
package app.listener;

import toast.ToastUtil;

import android.app.Activity;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.patternlockview.listener.PatternLockViewListener;
import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.activity.PatternLockActivity;
import com.nornezo.lanbemex.layer.data.KV;

import lock.LockHelper;

import java.util.List;

public final class PatternUnlockCallback implements PatternLockViewListener {
    public final PatternLockActivity activity;

    public PatternUnlockCallback(PatternLockActivity lockActivity) {
        this.activity = lockActivity;
    }

    @Override
    public final void onComplete(List<PatternLockView.Dot> selectedCells) {
        String patternString = PatternLockUtils.patternToString(this.activity.binding.patternLock, selectedCells);

        // A drawing is accepted only while lock mode is 1; in any other mode even a matching
        // drawing counts as wrong.
        if (LockHelper.getInstance().getLockMode() == 1 && 
            patternString.equals(KV.getString("lock_pattern", "1234"))) {
            PatternLockActivity.finishWithResult(this.activity);
        } else if (this.activity.tempCount >= 3) {
            // Too many wrong attempts: give up
            ToastUtil.warning(this.activity.getApplicationContext(), R.string.ec, 1).show();
            // Modes 0, 1 and 2 report RESULT_CANCELED before finishing, the same as the PIN
            // screen's close branch.
            if (this.activity.mode == 0 || this.activity.mode == 1 || this.activity.mode == 2) {
                this.activity.setResult(Activity.RESULT_CANCELED);
            }
            this.activity.finish();
        } else {
            PatternLockActivity.showHint(this.activity, this.activity.getString(R.string.ee));
            this.activity.binding.patternLock.clearPattern();
            // The check uses >= 3 before this increment. Example: a count that starts at 0 allows
            // three hinted failures, and the fourth wrong drawing closes the screen.
            this.activity.tempCount++;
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
