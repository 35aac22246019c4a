/*
 * SeekBar change listener in which every callback is empty, so attaching it ignores all seek
 * events.
 */
package app.jaldetro.listeners;

import android.widget.SeekBar;

public final class EmptySeekBarListener implements SeekBar.OnSeekBarChangeListener {
    @Override public void onProgressChanged(SeekBar s, int p, boolean f) {}
    @Override public void onStartTrackingTouch(SeekBar s) {}
    @Override public void onStopTrackingTouch(SeekBar s) {}
}
