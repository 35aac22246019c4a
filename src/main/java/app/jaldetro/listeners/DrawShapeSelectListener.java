/*
 * Uses the tapped index to pick from EditDrawActivity.shapes, sets that shape on the doodle view
 * and calls updateSelectMode(false).
 */
package app.jaldetro.listeners;

import com.nornezo.lanbemex.activity.pdf.edit.EditDrawActivity;

import imagepicker.ImageSelectionGroup;

public final class DrawShapeSelectListener implements ImageSelectionGroup.OnItemSelectedListener {
    public final EditDrawActivity activity;

    public DrawShapeSelectListener(EditDrawActivity act) { activity = act; }

    @Override
    public void onItemSelected(int index) {
        // An index outside shapes throws.
        activity.doodleView.getDoodleView().setShape(EditDrawActivity.shapes[index]);
        activity.updateSelectMode(false);
    }
}
