/*
 * Turns the seek bar's progress into a colour with PaintUtil.getMosaicColor on the editor drawing
 * view and sets it as the view's colour. Any throwable from that is printed and logged as an
 * "error" event with its message rather than escaping the listener.
 */
package com.nornezo.lanbemex.activity.image.doodle;

import android.widget.SeekBar;

import doodle.PaintUtil;

import com.nornezo.lib.util.MiscUtil;

public final class ColorProgressListener implements SeekBar.OnSeekBarChangeListener {
	public final EditorActivity activity;

	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		try {
			activity.doodleView.setColor(PaintUtil.getMosaicColor(activity.doodleView, progress));
		}
		catch (Throwable th) {
			th.printStackTrace();
			MiscUtil.logEvent("error", "msg", th.getLocalizedMessage());
		}
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {

	}

	public ColorProgressListener(EditorActivity activity) {
		this.activity = activity;
	}
}
