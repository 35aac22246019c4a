/*
 * Shows the mosaic editor's page counter: on every page change, tvOutline becomes visible and
 * shows the one-based page number over the total.
 */
package app.jaldetro.listeners;

import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.nornezo.lanbemex.activity.pdf.edit.EditMosaicActivity;

import java.util.Locale;

public final class MosaicPageChangeListener implements OnPageChangeListener {
    public final EditMosaicActivity activity;

    public MosaicPageChangeListener(EditMosaicActivity act) { activity = act; }

    @Override
    public void onPageChanged(int page, int pageCount) {
        activity.binding.tvOutline.setVisibility(View.VISIBLE);
        // page is zero-based, so page 0 of 5 shows "1/5"; Locale.ENGLISH keeps the digits ASCII.
        activity.binding.tvOutline.setText(String.format(Locale.ENGLISH, "%d/%d", page + 1, pageCount));
    }
}
