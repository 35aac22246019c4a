/*
 * Calls the mosaic editor's applyMosaic on every progress change of its seek bar, including
 * changes set in code, since fromUser is not checked. Touch start and stop do nothing.
 */
package app.jaldetro.listeners;

import android.widget.SeekBar;

import com.nornezo.lanbemex.activity.pdf.edit.EditMosaicActivity;

public final class MosaicProgressRefreshListener implements SeekBar.OnSeekBarChangeListener {
    public final EditMosaicActivity activity;

    public MosaicProgressRefreshListener(EditMosaicActivity act) { activity = act; }

    @Override public void onStartTrackingTouch(SeekBar s) {}
    @Override public void onStopTrackingTouch(SeekBar s) {}

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.applyMosaic();
    }
}
