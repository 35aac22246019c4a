/*
 * Stores the selected value in the activity's color field and then calls refreshWatermark, so the
 * new color is set before the refresh runs.
 */
package app.jaldetro.listeners;

import app.ui.adapter.ColorAdapter;

import com.nornezo.lanbemex.activity.pdf.edit.EditWatermarkActivity;

public final class WatermarkSelectListener implements ColorAdapter.OnColorSelectedListener {
    public final EditWatermarkActivity activity;

    public WatermarkSelectListener(EditWatermarkActivity act) { activity = act; }

    @Override
    public void onColorSelected(int color) {
        activity.color = color;
        activity.refreshWatermark();
    }
}
