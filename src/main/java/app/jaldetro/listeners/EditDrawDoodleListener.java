package app.jaldetro.listeners;

import com.nornezo.lanbemex.activity.pdf.edit.EditDrawActivity;
import com.nornezo.lanbemex.activity.pdf.widget.PdfDoodleView;

import app.pdf.PdfDoodleItem;

/**
 * Null items are ignored; drawing is enabled before the tapped canvas becomes the selection.
 */
public final class EditDrawDoodleListener implements PdfDoodleView.PdfDoodleViewListener {
    public final EditDrawActivity activity;

    public EditDrawDoodleListener(EditDrawActivity a) { activity = a; }

    @Override public void onDoodleTapped(PdfDoodleItem i) {
        if (i != null) {
            activity.setDrawingEnabled(true, true);
            activity.doodleView.setSelectedDoodleItem(i.doodleCanvas);
        }
    }
    @Override public void onDoodleLongPressed(o.c_2 i) {}
    @Override public void onBlankAreaTapped() {}
    @Override public void onDoodleItemFocused(PdfDoodleItem i) {}

    @Override public void onDoodleSelectionChanged(o.c_2 doodleCanvas, boolean selected) {
        if (selected && doodleCanvas != null) {
            // Throws ClassCastException unless the canvas is an n.g whose g is an n.c_2.
            n.d_2 doodleCanvas1 = (n.g) doodleCanvas;
            activity.colorPicker.selectColor(((n.c_2) doodleCanvas1.g).a);
            // The size is truncated to int, so 12.7 shows as 12.
            activity.binding.sizeSeek.setProgress((int) doodleCanvas1.f);
        }
    }

    /**
     * Pushes the current size, shape, color and brush onto the freshly rendered view.
     */
    @Override public void onRenderFinished() {
        activity.doodleView.getDoodleView().setSize(activity.binding.sizeSeek.getProgress());
        activity.doodleView.getDoodleView().setShape(EditDrawActivity.shapes[activity.toolState.shapeIndex]);
        activity.doodleView.getDoodleView().setColor(new n.c_2(activity.colorPicker.getSelectedColor()));
        activity.doodleView.getDoodleView().setSize(activity.binding.sizeSeek.getProgress());
        activity.doodleView.getDoodleView().setPen(n.h_2.BRUSH);
    }
}
