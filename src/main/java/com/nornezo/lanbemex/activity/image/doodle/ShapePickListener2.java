/*
 * Turns a selected item position into an entry of EditorActivity.shapeOrder and sets that shape on
 * the editor's doodle view, so the position must index that array.
 */
package com.nornezo.lanbemex.activity.image.doodle;

import imagepicker.ImageSelectionGroup;

public final class ShapePickListener2 implements ImageSelectionGroup.OnItemSelectedListener {

    public final EditorActivity activity;

    public ShapePickListener2(EditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(int position) {
        activity.doodleView.setShape(EditorActivity.shapeOrder[position]);
    }
}
