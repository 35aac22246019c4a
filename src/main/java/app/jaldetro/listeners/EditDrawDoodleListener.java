/*
 * Reacts to PdfDoodleView events for the draw editor. Tapping an item enables drawing and selects
 * it. Selecting an item copies its color and size into the color picker and seek bar. When
 * rendering finishes, the view's brush is set from the picker, seek bar and tool state. Long
 * presses, blank taps and focus events do nothing.
 */
package app.jaldetro.listeners;

import com.nornezo.lanbemex.activity.pdf.edit.EditDrawActivity;
import com.nornezo.lanbemex.activity.pdf.widget.PdfDoodleView;

import app.pdf.PdfDoodleItem;
import doodle.ColorValue;
import doodle.DoodleCanvasHolder;
import doodle.PenType;
import drawing.DrawableItem;

public final class EditDrawDoodleListener implements PdfDoodleView.PdfDoodleViewListener {
    public final EditDrawActivity activity;

    public EditDrawDoodleListener(EditDrawActivity a) { activity = a; }

    @Override public void onDoodleTapped(PdfDoodleItem i) {
        // A null item leaves the editor unchanged.
        if (i != null) {
            activity.setDrawingEnabled(true, true);
            activity.doodleView.setSelectedDoodleItem(i.doodleCanvas);
        }
    }
    @Override public void onDoodleLongPressed(DrawableItem i) {}
    @Override public void onBlankAreaTapped() {}
    @Override public void onDoodleItemFocused(PdfDoodleItem i) {}

    @Override public void onDoodleSelectionChanged(DrawableItem doodleCanvas, boolean selected) {
        if (selected && doodleCanvas != null) {
            // Throws ClassCastException unless the canvas is a stroke with a plain color.
            DoodleCanvasHolder doodleCanvas1 = (DoodleCanvasHolder) doodleCanvas;
            activity.colorPicker.selectColor(((ColorValue) doodleCanvas1.color).getColor());
            // setProgress calls any attached change listener when the value changes. The float
            // size is cut to int, so 12.7 becomes 12.
            activity.binding.seekBar.setProgress((int) doodleCanvas1.size);
        }
    }

    @Override public void onRenderFinished() {
        activity.doodleView.getDoodleView().setSize(activity.binding.seekBar.getProgress());
        activity.doodleView.getDoodleView().setShape(EditDrawActivity.shapes[activity.toolState.selectedIndex]);
        activity.doodleView.getDoodleView().setColor(new ColorValue(activity.colorPicker.getSelectedColor()));
        activity.doodleView.getDoodleView().setSize(activity.binding.seekBar.getProgress());
        activity.doodleView.getDoodleView().setPen(PenType.BRUSH);
    }
}
