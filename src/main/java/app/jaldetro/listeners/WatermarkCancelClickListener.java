/*
 * Finishes the watermark editor on click without setting a result, so nothing is returned to the
 * caller.
 */
package app.jaldetro.listeners;

import android.view.View;

import com.nornezo.lanbemex.activity.pdf.edit.EditWatermarkActivity;

public final class WatermarkCancelClickListener implements View.OnClickListener {
    public final EditWatermarkActivity activity;

    public WatermarkCancelClickListener(EditWatermarkActivity a) { activity = a; }

    @Override public void onClick(View v) { activity.finish(); }
}
