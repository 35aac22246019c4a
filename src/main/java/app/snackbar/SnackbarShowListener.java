/*
 * Animator listener for showing a bottom bar. When the animation starts, it fades the message
 * text, and the action view if visible, from transparent to opaque over 180 ms after a 70 ms
 * delay. When it ends, it calls the bar's f().
 */
package app.snackbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.SnackbarContentLayout;

public final class SnackbarShowListener extends AnimatorListenerAdapter {
    public final BaseTransientBottomBar bar;

    public SnackbarShowListener(BaseTransientBottomBar baseTransientBottomBar) {
        super();
        this.bar = baseTransientBottomBar;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.bar.f();
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        // The cast assumes the bar's first child is a SnackbarContentLayout, as in
        // SnackbarHideListener.
        SnackbarContentLayout snackbarContentLayout = (SnackbarContentLayout) ((ViewGroup) this.bar.getView()).getChildAt(0);
        // Alpha is set to 0 first so the text stays invisible during the 70 ms delay instead of
        // showing at full opacity.
        snackbarContentLayout.getMessageView().setAlpha(0f);
        long duration = 180;
        long delay = 70;
        snackbarContentLayout.getMessageView().animate().alpha(1f).setDuration(duration).setStartDelay(delay).start();
        // The action view is faded only when visible; a hidden view keeps its alpha untouched.
        if (snackbarContentLayout.getActionView().getVisibility() == View.VISIBLE) {
            snackbarContentLayout.getActionView().setAlpha(0f);
            snackbarContentLayout.getActionView().animate().alpha(1f).setDuration(duration).setStartDelay(delay).start();
        }
    }
}
