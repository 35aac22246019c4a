package app.jaldetro.listeners;

import android.widget.SeekBar;

import com.nornezo.lanbemex.activity.pdf.edit.EditDrawActivity;

public final class DrawSizeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final EditDrawActivity activity;

    public DrawSizeSeekListener(EditDrawActivity a) { activity = a; }

    @Override public void onStartTrackingTouch(SeekBar s) {}
    @Override public void onStopTrackingTouch(SeekBar s) {}

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // With an item selected (j2 non-null), only that item is resized; otherwise the view's
        // size changes. Programmatic changes also run this, since fromUser is not checked.
        o.c_2 doodleCanvas = activity.doodleView.getDoodleTouchGestureListener().j2;
        if (doodleCanvas == null) {
            activity.doodleView.getDoodleView().setSize(progress);
            activity.updateSelectMode(false);
        } else doodleCanvas.f(progress);
    }
}
