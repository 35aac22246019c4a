/*
 * Keeps the activity's size field and the edit box's text size in step with the bar, so the done
 * button returns the size the user last saw.
 */
package doodletext;

import android.util.TypedValue;
import android.widget.SeekBar;

import com.nornezo.lanbemex.activity.image.doodle.SetDoodleTextActivity;

/**
 * The size bar sets the text size, shown in the edit box as it will be drawn.
 */
public final class TextSizeChangeListener implements SeekBar.OnSeekBarChangeListener {
    public final SetDoodleTextActivity activity;

    public TextSizeChangeListener(SetDoodleTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // A size of 0 would make the text invisible.
        activity.size = Math.max(1, progress);
        // Pixel units are used, so the number is not rescaled as sp; a progress of 0 gives a 1 px
        // size.
        activity.binding.searchEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.size);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
