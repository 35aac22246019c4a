/*
 * Forwards each rotation animation frame to the signature activity's drawing view, so the animator
 * must produce Integer values for the int cast to succeed.
 */
package com.nornezo.lanbemex.activity.image.doodle;

import android.animation.ValueAnimator;

public final class AddSignatureRotationListener implements ValueAnimator.AnimatorUpdateListener {
	public final AddSignatureActivity activity;

	@Override
	public final void onAnimationUpdate(ValueAnimator valueAnimator) {
		activity.doodleView.setDoodleRotation((int) valueAnimator.getAnimatedValue());
	}

	public AddSignatureRotationListener(AddSignatureActivity activity) {
		this.activity = activity;
	}
}
