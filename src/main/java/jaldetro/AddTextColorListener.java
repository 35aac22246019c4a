/*
 * Applies the color picker's current selection to the doodle view's selected item when that item
 * is a text, wrapping the color in a ColorValue. The selection is looked up on each callback, so
 * whatever item is selected at that moment is the one recolored, and an item of another kind is
 * left as it is.
 */
package jaldetro;

import com.nornezo.lanbemex.activity.pdf.edit.EditAddTextActivity;

import app.ui.adapter.ColorAdapter;
import doodle.ColorValue;
import doodle.TextItem;
import drawing.SelectableItem;

/**
 * Recolors the selected text; with none selected the color is kept for the next text.
 */
public final class AddTextColorListener implements ColorAdapter.OnColorSelectedListener {
    public final EditAddTextActivity activity;

    public AddTextColorListener(EditAddTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onColorSelected(int color) {
        SelectableItem selected = activity.doodleView.getSelectedDoodleItem();
        if (selected instanceof TextItem) {
            selected.setColor(new ColorValue(activity.colorPicker.getSelectedColor()));
        }
    }
}
