/*
 * Updates the PDF reader's page label each time the viewer reports a new page.
 */
package app.listener;

import android.view.View;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.nornezo.lanbemex.activity.ReadPdfActivity;

import java.util.Locale;

public final class ReadPdfPageChangeListener implements OnPageChangeListener {
    public final ReadPdfActivity activity;

    public ReadPdfPageChangeListener(ReadPdfActivity readPdfActivity) {
        this.activity = readPdfActivity;
    }

    @Override
    public final void onPageChanged(int page, int pageCount) {
        // The label is shown on the first page change.
        this.activity.binding.pageNumberView.setVisibility(View.VISIBLE);
        // page is zero-based, so page 0 of 12 shows "1/12"; Locale.ENGLISH keeps ASCII digits
        // whatever the device language.
        this.activity.binding.pageNumberView.setText(String.format(Locale.ENGLISH, "%d/%d", new Object[]{Integer.valueOf(page + 1), Integer.valueOf(pageCount)}));
    }
}
