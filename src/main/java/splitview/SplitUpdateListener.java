/*
 * Passes each animation frame's value to SplitImageView.setSplitPercent.
 */
package splitview;

import android.animation.ValueAnimator;

import com.nornezo.lanbemex.widget.SplitImageView;

//动画过程回调处理
public final class SplitUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final SplitImageView view;

    public SplitUpdateListener(SplitImageView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // The cast needs an int-valued animator such as ValueAnimator.ofInt. A float-valued
        // animator throws ClassCastException here.
        int value = (Integer) animator.getAnimatedValue();
        this.view.setSplitPercent(value);
    }
}
