/*
 * Passes every seek bar progress value straight to the editor's doodle view as its size, whether
 * the user or code moved the bar; touch start and stop are ignored.
 */
package com.nornezo.lanbemex.activity.image.doodle;

import android.widget.SeekBar;

public final class SizeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final EditorActivity activity;

    public SizeSeekListener(EditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.doodleView.setSize(progress);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
