/*
 * Animator listener that calls the bottom bar's e() when an animation ends; the int passed to the
 * constructor is stored in index but not read here.
 */
package app.snackbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.snackbar.BaseTransientBottomBar;

public final class SnackbarHideEndListener extends AnimatorListenerAdapter {
    public final int index;
    public final BaseTransientBottomBar bar;

    public SnackbarHideEndListener(BaseTransientBottomBar baseTransientBottomBar, int v) {
        super();
        this.bar = baseTransientBottomBar;
        this.index = v;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.bar.e();
    }
}
