/*
 * Applies the size bar's value to the selected doodle item when that item is a text, looking up
 * the selection on every change; the touch-tracking callbacks do nothing.
 */
package jaldetro;

import android.widget.SeekBar;

import com.nornezo.lanbemex.activity.pdf.edit.EditAddTextActivity;

import doodle.TextItem;
import drawing.SelectableItem;

/**
 * Resizes the selected text; with none selected the size is kept for the next text.
 */
public final class AddTextSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final EditAddTextActivity activity;

    public AddTextSeekBarListener(EditAddTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        SelectableItem selected = activity.doodleView.getSelectedDoodleItem();
        // fromUser is not checked, so a progress set by code also resizes the selected text; a
        // progress of 0 is ignored, so the text never gets size 0.
        if (selected instanceof TextItem && progress > 0) {
            ((TextItem) selected).setSize(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
