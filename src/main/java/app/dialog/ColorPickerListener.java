/*
 * Passes a colour tapped in the colour list into the watermark dialog's fontColor, where
 * ConfirmClickListener later reads, saves and applies it.
 */
package app.dialog;

import app.ui.adapter.ColorAdapter;

public final class ColorPickerListener implements ColorAdapter.OnColorSelectedListener {
    public final WaterMarkDialog listener;

    public ColorPickerListener(WaterMarkDialog listener) {
        this.listener = listener;
    }

    @Override
    public final void onColorSelected(int color) {
        listener.fontColor = color;
    }
}
