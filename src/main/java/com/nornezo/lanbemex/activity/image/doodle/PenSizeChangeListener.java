/*
 * Sets the editor drawing view's pen size from the seek bar progress on each change. A progress of
 * 0 is ignored, so the size stays positive, and the touch-tracking callbacks do nothing.
 */
package com.nornezo.lanbemex.activity.image.doodle;

import android.widget.SeekBar;

public final class PenSizeChangeListener implements SeekBar.OnSeekBarChangeListener {
	public final EditorActivity activity;

	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if (progress > 0) {
			activity.doodleView.setSize(progress);
		}
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {

	}

	public PenSizeChangeListener(EditorActivity activity) {
		this.activity = activity;
	}
}
