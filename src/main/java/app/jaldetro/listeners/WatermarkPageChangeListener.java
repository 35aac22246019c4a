/*
 * Keeps the watermark editor's subtitle on the current page: on each page change it is made
 * visible and shows the one-based page number over the page count.
 */
package app.jaldetro.listeners;

import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.nornezo.lanbemex.activity.pdf.edit.EditWatermarkActivity;

import java.util.Locale;

public final class WatermarkPageChangeListener implements OnPageChangeListener {
    public final EditWatermarkActivity activity;

    public WatermarkPageChangeListener(EditWatermarkActivity act) { activity = act; }

    @Override
    public void onPageChanged(int page, int pageCount) {
        activity.binding.subtitleText.setVisibility(View.VISIBLE);
        // For page 2 of 10, the text reads "3/10".
        activity.binding.subtitleText.setText(String.format(Locale.ENGLISH, "%d/%d", page + 1, pageCount));
    }
}
