/*
 * Maps the row chosen in an orientation list dialog onto the settings of the PDF settings screen,
 * then redraws that screen so the new value shows.
 */
package app.pdf.callbacks;

import androidx.annotation.NonNull;

import com.nornezo.lanbemex.activity.pdf.create.CreatePdfSettingsActivity;
import com.nornezo.lanbemex.layer.data.core.PdfPageOrientation;

import app.dialog2.DialogHelper;
import com.afollestad.materialdialogs.MaterialDialog;

public final class PageOrientationListener implements DialogHelper.ListCallback {
  public final CreatePdfSettingsActivity activity;

  public PageOrientationListener(CreatePdfSettingsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemSelected(@NonNull MaterialDialog dialog, int position) {
    // Positions follow the dialog's item order: 0 auto-fit, 1 portrait, 2 landscape. Any other
    // position leaves the orientation unchanged, but the views are still refreshed.
    switch (position) {
      case 0: activity.settings.pageOrientation = PdfPageOrientation.AUTO_FIT; break;
      case 1: activity.settings.pageOrientation = PdfPageOrientation.PORTRAIT; break;
      case 2: activity.settings.pageOrientation = PdfPageOrientation.LANDSCAPE; break;
    }
    activity.refreshSettingsViews();
  }
}
