/*
 * Reruns the watermark dialog's updateEnabledState on every checkbox toggle, so the text, seek
 * bars and colour list follow the checkbox.
 */
package app.dialog;

import android.widget.CompoundButton;

public final class WaterMarkCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final WaterMarkDialog dialog;

    public WaterMarkCheckListener(WaterMarkDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        this.dialog.updateEnabledState();
    }
}
