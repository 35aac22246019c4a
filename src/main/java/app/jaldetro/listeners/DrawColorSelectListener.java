package app.jaldetro.listeners;

import app.ui.adapter.ColorAdapter;

import com.nornezo.lanbemex.activity.pdf.edit.EditDrawActivity;

public final class DrawColorSelectListener implements ColorAdapter.OnColorSelectedListener {
    public final EditDrawActivity activity;

    public DrawColorSelectListener(EditDrawActivity a) { activity = a; }

    @Override
    public void onColorSelected(int index) {
        // index is unused and the color always comes from colorPicker. A selected item (j2
        // non-null) is recolored; otherwise the view's color changes.
        o.c_2 doodleCanvas = activity.doodleView.getDoodleTouchGestureListener().j2;
        if (doodleCanvas == null) {
            activity.doodleView.getDoodleView().setColor(new n.c_2(activity.colorPicker.getSelectedColor()));
            activity.updateSelectMode(false);
        } else {
            doodleCanvas.o(new n.c_2(activity.colorPicker.getSelectedColor()));
        }
    }
}
