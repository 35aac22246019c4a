/*
 * Shows the signature activity's original image while a view is held. A press marks the view
 * pressed and turns on showing the original, and release or cancel turns both off. Every event is
 * consumed, even when the drawing view is still null.
 */
package com.nornezo.lanbemex.activity.image.doodle;

import android.view.MotionEvent;
import android.view.View;

public final class ShowOriginalTouchListener implements View.OnTouchListener {
	public final AddSignatureActivity activity;

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if (activity.doodleView == null) {
			return true;
		}

		int action = event.getAction() & MotionEvent.ACTION_MASK;
		switch (action) {
			case MotionEvent.ACTION_DOWN:
				v.setPressed(true);
				activity.doodleView.setShowOriginal(true);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				v.setPressed(false);
				activity.doodleView.setShowOriginal(false);
				break;
		}
		return true;
	}

	public ShowOriginalTouchListener(AddSignatureActivity activity) {
		this.activity = activity;
	}
}
