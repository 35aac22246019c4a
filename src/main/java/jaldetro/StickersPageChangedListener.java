/*
 * Updates the title text with the page position each time the viewer reports a page change, making
 * the indicator visible on the first report.
 */
package jaldetro;

import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.nornezo.lanbemex.activity.pdf.edit.EditStickersActivity;

import java.util.Locale;

/**
 * Shows the current page as "page/count", 1-based, in the page indicator.
 */
public final class StickersPageChangedListener implements OnPageChangeListener {
    public final EditStickersActivity activity;

    public StickersPageChangedListener(EditStickersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        activity.binding.titleText.setVisibility(View.VISIBLE);
        // The page arrives 0-based, so page 4 of 10 shows as 5/10; Locale.ENGLISH keeps the digits
        // ASCII on any device locale.
        activity.binding.titleText.setText(String.format(Locale.ENGLISH, "%d/%d", page + 1, pageCount));
    }
}
