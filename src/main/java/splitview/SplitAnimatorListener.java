/*
 * Tracks whether an animation is running in SplitImageView.animating. It is set on start and
 * cleared on both end and cancel.
 */
package splitview;

import android.animation.Animator;

import com.nornezo.lanbemex.widget.SplitImageView;

//Animator监听器
public final class SplitAnimatorListener implements Animator.AnimatorListener {
    public final SplitImageView view;

    public SplitAnimatorListener(SplitImageView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        this.view.animating = true;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        this.view.animating = false;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        // A cancel also reports onAnimationEnd afterwards, so the flag is cleared twice. That is
        // harmless.
        this.view.animating = false;
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
