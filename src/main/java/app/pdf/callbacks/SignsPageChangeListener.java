/*
 * Shows the page indicator on the signatures screen as "current/total" each time the PDF viewer
 * reports a page change.
 */
package app.pdf.callbacks;

import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.nornezo.lanbemex.activity.pdf.create.CreatePdfSignsActivity;

import java.util.Locale;

public final class SignsPageChangeListener implements OnPageChangeListener {
  public final CreatePdfSignsActivity activity;

  public SignsPageChangeListener(CreatePdfSignsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPageChanged(int page, int pageCount) {
    activity.binding.pageIndicator.setVisibility(View.VISIBLE);
    // page counts from zero, so the first of 5 pages reads "1/5"; Locale.ENGLISH keeps the digits
    // ASCII whatever the device locale.
    activity.binding.pageIndicator.setText(String.format(Locale.ENGLISH, "%d/%d", page + 1, pageCount));
  }
}
