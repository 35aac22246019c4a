package app.jaldetro.listeners;

import android.widget.SeekBar;

import doodle.DoodleCanvasHolder;
import drawing.SelectableItem;

import com.nornezo.lanbemex.activity.pdf.edit.EditMosaicActivity;

public final class MosaicBrushSizeListener implements SeekBar.OnSeekBarChangeListener {
    public final EditMosaicActivity activity;

    public MosaicBrushSizeListener(EditMosaicActivity act) { activity = act; }

    @Override public void onStartTrackingTouch(SeekBar s) {}
    @Override public void onStopTrackingTouch(SeekBar s) {}

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // A selected item (selectedDoodleItem non-null) is resized on its own; otherwise the view's size changes
        // and exitSelectMode(false) runs. Programmatic changes trigger this too.
        SelectableItem doodleCanvas = activity.doodleView.getDoodleTouchGestureListener().selectedDoodleItem;
        if (doodleCanvas == null) {
            activity.doodleView.getDoodleView().setSize(progress);
            activity.exitSelectMode(false);
        } else {
            ((DoodleCanvasHolder) doodleCanvas).setSize(progress);
        }
    }
}
