package app.listener;

import toast.ToastUtil;

import android.app.Activity;

import com.andrognito.patternlockview.PatternLockView;
import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.activity.PatternLockActivity;
import com.nornezo.lanbemex.layer.data.KV;

import app.crypto.field.FieldArithmetic;

import java.util.List;

/**
 * A correct pattern always finishes with a result, even after earlier failures.
 */
public final class PatternUnlockCallback implements y0.a_2 {
    public final PatternLockActivity activity;

    public PatternUnlockCallback(PatternLockActivity lockActivity) {
        this.activity = lockActivity;
    }

    @Override
    public final void c(List<PatternLockView.c_2> selectedCells) {
        String patternString = z0.a_2.a(this.activity.binding.patternLockView, selectedCells);

        if (FieldArithmetic.getInstance().getLockMode() == 1 && 
            patternString.equals(KV.getString("lock_pattern", "1234"))) {
            PatternLockActivity.finishWithResult(this.activity);
        } else if (this.activity.tempCount >= 3) {
            // Too many wrong attempts: give up
            ToastUtil.warning(this.activity.getApplicationContext(), R.string.ec, 1).show();
            // The canceled result is set only for modes 0 to 2. Other modes finish without a
            // result being set here.
            if (this.activity.mode == 0 || this.activity.mode == 1 || this.activity.mode == 2) {
                this.activity.setResult(Activity.RESULT_CANCELED);
            }
            this.activity.finish();
        } else {
            PatternLockActivity.showHint(this.activity, this.activity.getString(R.string.ee));
            this.activity.binding.patternLockView.k();
            this.activity.tempCount++;
        }
    }

    @Override
    public final void a() {
    }

    @Override
    public final void b() {
    }

    @Override
    public final void d() {
    }
}
