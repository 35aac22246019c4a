/*
 * Animator listener for hiding a bottom bar. When the animation starts, it fades the message text,
 * and the action view if visible, from opaque to transparent over 180 ms with no delay. When it
 * ends, it calls the bar's e(). The constructor's int is only stored in index.
 */
package app.snackbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.SnackbarContentLayout;

public final class SnackbarHideListener extends AnimatorListenerAdapter {
    public final int index;
    public final BaseTransientBottomBar bar;

    public SnackbarHideListener(BaseTransientBottomBar baseTransientBottomBar, int v) {
        super();
        this.bar = baseTransientBottomBar;
        this.index = v;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.bar.e();
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        // Assumes the bar's view is a ViewGroup whose first child is a SnackbarContentLayout; any
        // other layout throws ClassCastException.
        SnackbarContentLayout snackbarContentLayout = (SnackbarContentLayout) ((ViewGroup) this.bar.getView()).getChildAt(0);
        snackbarContentLayout.getMessageView().setAlpha(1.0f);
        long duration = 180;
        long delay = 0;
        snackbarContentLayout.getMessageView().animate().alpha(0f).setDuration(duration).setStartDelay(delay).start();
        // A hidden action view is left as it is.
        if (snackbarContentLayout.getActionView().getVisibility() == View.VISIBLE) {
            snackbarContentLayout.getActionView().setAlpha(1.0f);
            snackbarContentLayout.getActionView().animate().alpha(0f).setDuration(duration).setStartDelay(delay).start();
        }
    }
}
