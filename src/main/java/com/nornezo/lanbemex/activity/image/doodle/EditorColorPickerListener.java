/*
 * Converts each colour picked in the colour adapter into a ColorValue and sets it on the editor
 * drawing view.
 */
package com.nornezo.lanbemex.activity.image.doodle;

import app.ui.adapter.ColorAdapter;
import doodle.ColorValue;

public final class EditorColorPickerListener implements ColorAdapter.OnColorSelectedListener {
	public final EditorActivity activity;

	@Override
	public final void onColorSelected(int color) {
		activity.doodleView.setColor(new ColorValue(color));
	}

	public EditorColorPickerListener(EditorActivity activity) {
		this.activity = activity;
	}
}
