/*
 * Forwards each rotation animation frame to the editor's drawing view; the int cast needs an
 * animator that yields Integer values.
 */
package com.nornezo.lanbemex.activity.image.doodle;

import android.animation.ValueAnimator;

public final class EditorRotationListener implements ValueAnimator.AnimatorUpdateListener {
	public final EditorActivity activity;

	@Override
	public final void onAnimationUpdate(ValueAnimator valueAnimator) {
		activity.doodleView.setDoodleRotation((int) valueAnimator.getAnimatedValue());
	}

	public EditorRotationListener(EditorActivity activity) {
		this.activity = activity;
	}
}
