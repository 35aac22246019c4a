/*
 * The activity's attemptCount drives a two-step flow: the first completed pattern is stored as a
 * string, and the second is compared with it. A match saves lock mode 1 and the pattern in KV,
 * then finishes through PatternLockActivity. A mismatch returns to the first step. Only onComplete
 * and onCleared act; start and progress events are ignored.
 */
package app.listener;

import com.andrognito.patternlockview.PatternLockView;
import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.activity.PatternLockActivity;
import com.nornezo.lanbemex.layer.data.KV;

import java.util.List;

import com.andrognito.patternlockview.listener.PatternLockViewListener;
import com.andrognito.patternlockview.utils.PatternLockUtils;
import toast.ToastUtil;

// Pattern setup: the pattern must be drawn twice the same way before it is stored
public final class PatternLockListener implements PatternLockViewListener {
    public final PatternLockActivity activity;

    public PatternLockListener(PatternLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStarted() {
    }

    @Override
    public void onProgress(List<PatternLockView.Dot> list) {
    }

    @Override
    public void onComplete(List<PatternLockView.Dot> list) {
        String pattern = PatternLockUtils.patternToString(this.activity.binding.patternLock, list);
        if (this.activity.attemptCount == 0) {
            this.activity.pattern = pattern;
            this.activity.attemptCount = 1;
            PatternLockActivity.showError(activity, activity.getString(R.string.cu));
        } else if (this.activity.attemptCount == 1) {
            // The two pattern strings must be exactly equal.
            if (this.activity.pattern.equals(pattern)) {
                KV.putInt("lock_mode", 1);
                KV.putString("lock_pattern", this.activity.pattern);
                ToastUtil.success(this.activity.getApplicationContext(), R.string.uk).show();
                PatternLockActivity.finishWithResult(this.activity);
                return;
            }
            PatternLockActivity.showHint(activity, activity.getString(R.string.eb));
            // After a mismatch the next pattern drawn is stored as a new first attempt.
            this.activity.attemptCount = 0;
        } else {
            // Any other attemptCount value ignores the pattern and leaves the drawing on screen.
            return;
        }
        // Reached after a first attempt or a mismatch, this clears the drawing for the next try; a
        // match returns before it.
        this.activity.binding.patternLock.clearPattern();
    }

    @Override
    public void onCleared() {
        // Clearing the pattern view also empties the second label.
        this.activity.binding.label2.setText("");
    }
}
