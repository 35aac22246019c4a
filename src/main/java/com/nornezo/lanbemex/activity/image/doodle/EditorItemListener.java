/*
 * Acts as the tool-selection listener for the editor activity, keeping only a reference to it.
 */
package com.nornezo.lanbemex.activity.image.doodle;

import app.ui.adapter.ToolAdapter;

public final class EditorItemListener implements ToolAdapter.OnToolSelectedListener {
	public final EditorActivity activity;

	public EditorItemListener(EditorActivity activity) {
		this.activity = activity;
	}
}
