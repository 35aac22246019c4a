/*
 * Maps the selected index to an entry of EditorActivity.shapeOrder and sets it as the editor
 * view's shape; indexes must stay within that array.
 */
package com.nornezo.lanbemex.activity.image.doodle;

import imagepicker.ImageSelectionGroup;

public final class StrokeShapePickListener implements ImageSelectionGroup.OnItemSelectedListener {
	public final EditorActivity activity;

	@Override
	public final void onItemSelected(int index) {
		activity.doodleView.setShape(EditorActivity.shapeOrder[index]);
	}

	public StrokeShapePickListener(EditorActivity activity) {
		this.activity = activity;
	}
}
