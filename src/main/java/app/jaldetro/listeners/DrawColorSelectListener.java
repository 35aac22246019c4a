package app.jaldetro.listeners;

import app.ui.adapter.ColorAdapter;
import doodle.ColorValue;
import drawing.SelectableItem;

import com.nornezo.lanbemex.activity.pdf.edit.EditDrawActivity;

public final class DrawColorSelectListener implements ColorAdapter.OnColorSelectedListener {
    public final EditDrawActivity activity;

    public DrawColorSelectListener(EditDrawActivity a) { activity = a; }

    @Override
    public void onColorSelected(int index) {
        // index is unused and the color always comes from colorPicker. A selected item
        // (selectedDoodleItem non-null) is recolored; otherwise the view's color changes.
        SelectableItem doodleCanvas = activity.doodleView.getDoodleTouchGestureListener().selectedDoodleItem;
        if (doodleCanvas == null) {
            activity.doodleView.getDoodleView().setColor(new ColorValue(activity.colorPicker.getSelectedColor()));
            activity.updateSelectMode(false);
        } else {
            doodleCanvas.setColor(new ColorValue(activity.colorPicker.getSelectedColor()));
        }
    }
}
