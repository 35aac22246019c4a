/*
 * Sets the editor drawing view's pen size straight from the seek bar progress on every change,
 * including 0, since there is no positive check here; the tracking callbacks are empty.
 */
package com.nornezo.lanbemex.activity.image.doodle;

import android.widget.SeekBar;

public final class PenSizeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	public final EditorActivity activity;

	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		activity.doodleView.setSize(progress);
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {

	}

	public PenSizeSeekBarListener(EditorActivity activity) {
		this.activity = activity;
	}
}
