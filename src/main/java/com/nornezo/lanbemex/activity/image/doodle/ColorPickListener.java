/*
 * Forwards each colour chosen in a colour adapter to the editor's doodle view, wrapping the raw
 * int in a ColorValue.
 */
package com.nornezo.lanbemex.activity.image.doodle;

import app.ui.adapter.ColorAdapter;
import doodle.ColorValue;

public final class ColorPickListener implements ColorAdapter.OnColorSelectedListener {
    public final EditorActivity activity;

    public ColorPickListener(EditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onColorSelected(int value) {
        activity.doodleView.setColor(new ColorValue(value));
    }
}
