package app.jaldetro.listeners;

import android.widget.SeekBar;

import doodle.DoodleCanvasHolder;
import drawing.SelectableItem;

import com.nornezo.lanbemex.activity.pdf.edit.EditDrawActivity;

public final class DrawSizeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final EditDrawActivity activity;

    public DrawSizeSeekListener(EditDrawActivity a) { activity = a; }

    @Override public void onStartTrackingTouch(SeekBar s) {}
    @Override public void onStopTrackingTouch(SeekBar s) {}

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // With an item selected (selectedDoodleItem non-null), only that item is resized; otherwise the view's
        // size changes. Programmatic changes also run this, since fromUser is not checked.
        SelectableItem doodleCanvas = activity.doodleView.getDoodleTouchGestureListener().selectedDoodleItem;
        if (doodleCanvas == null) {
            activity.doodleView.getDoodleView().setSize(progress);
            activity.updateSelectMode(false);
        } else ((DoodleCanvasHolder) doodleCanvas).setSize(progress);
    }
}
