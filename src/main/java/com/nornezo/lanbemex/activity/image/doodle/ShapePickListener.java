/*
 * Sets the editor drawing view's shape to EditorActivity.shapeOrder at the selected index, so
 * selector positions must match that array's order.
 */
package com.nornezo.lanbemex.activity.image.doodle;

import imagepicker.ImageSelectionGroup;

public final class ShapePickListener implements ImageSelectionGroup.OnItemSelectedListener {
	public final EditorActivity activity;

	@Override
	public final void onItemSelected(int index) {
		activity.doodleView.setShape(EditorActivity.shapeOrder[index]);
	}

	public ShapePickListener(EditorActivity activity) {
		this.activity = activity;
	}
}
