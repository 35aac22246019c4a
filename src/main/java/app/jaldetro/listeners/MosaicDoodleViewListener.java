/*
 * Handles PdfDoodleView events for the mosaic editor. Only onRenderFinished acts: it gives the
 * view the hand-write shape, the size from rightSeekBar and the MOSAIC pen, and it calls
 * applyMosaic. Every other callback is empty.
 */
package app.jaldetro.listeners;

import com.nornezo.lanbemex.activity.pdf.edit.EditMosaicActivity;
import com.nornezo.lanbemex.activity.pdf.widget.PdfDoodleView;

import app.pdf.PdfDoodleItem;
import doodle.PenType;
import doodle.ShapeType;
import drawing.DrawableItem;

public final class MosaicDoodleViewListener implements PdfDoodleView.PdfDoodleViewListener {
    public final EditMosaicActivity activity;

    public MosaicDoodleViewListener(EditMosaicActivity a) { activity = a; }

    @Override public void onDoodleTapped(PdfDoodleItem i) {}
    @Override public void onDoodleLongPressed(DrawableItem i) {}
    @Override public void onBlankAreaTapped() {}
    @Override public void onDoodleItemFocused(PdfDoodleItem i) {}
    @Override public void onDoodleSelectionChanged(DrawableItem doodleCanvas, boolean selected) {}

    @Override
    public void onRenderFinished() {
        activity.doodleView.getDoodleView().setSize(activity.binding.rightSeekBar.getProgress());
        activity.doodleView.getDoodleView().setShape(ShapeType.HAND_WRITE);
        activity.applyMosaic();
        // The size is set a second time after applyMosaic, still from rightSeekBar, before the pen
        // switches to MOSAIC.
        activity.doodleView.getDoodleView().setSize(activity.binding.rightSeekBar.getProgress());
        activity.doodleView.getDoodleView().setPen(PenType.MOSAIC);
    }
}
