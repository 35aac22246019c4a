/*
 * Applies the color reported by the color list to the text screen by writing the activity's shared
 * color field, then asking the activity to restyle the edit box.
 */
package doodletext;

import com.nornezo.lanbemex.activity.image.doodle.SetDoodleTextActivity;

import app.ui.adapter.ColorAdapter;

/**
 * A picked color becomes the text color and is shown in the edit box.
 */
public final class ColorSelectedListener implements ColorAdapter.OnColorSelectedListener {
    public final SetDoodleTextActivity activity;

    public ColorSelectedListener(SetDoodleTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onColorSelected(int color) {
        // Stored before the restyle so the done button, which reads this field, returns the color
        // the box shows.
        activity.color = color;
        activity.updateTextStyle();
    }
}
