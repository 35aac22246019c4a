package app.jaldetro.listeners;

import android.widget.SeekBar;

import com.nornezo.lanbemex.activity.pdf.edit.EditMosaicActivity;

public final class MosaicBrushSizeListener implements SeekBar.OnSeekBarChangeListener {
    public final EditMosaicActivity activity;

    public MosaicBrushSizeListener(EditMosaicActivity act) { activity = act; }

    @Override public void onStartTrackingTouch(SeekBar s) {}
    @Override public void onStopTrackingTouch(SeekBar s) {}

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // A selected item (j2 non-null) is resized on its own; otherwise the view's size changes
        // and exitSelectMode(false) runs. Programmatic changes trigger this too.
        o.c_2 doodleCanvas = activity.doodleView.getDoodleTouchGestureListener().j2;
        if (doodleCanvas == null) {
            activity.doodleView.getDoodleView().setSize(progress);
            activity.exitSelectMode(false);
        } else {
            doodleCanvas.f(progress);
        }
    }
}
