/*
 * Uses the seek bar's progress as the editor drawing view's pen size on every change. A progress
 * of 0 is skipped, so the size is never set to zero, and the touch-tracking callbacks are empty.
 */
package com.nornezo.lanbemex.activity.image.doodle;

import android.widget.SeekBar;

public final class BrushSizeChangeListener implements SeekBar.OnSeekBarChangeListener{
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

	public BrushSizeChangeListener(EditorActivity activity) {
		this.activity = activity;
	}
}
