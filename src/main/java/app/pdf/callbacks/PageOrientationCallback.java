/*
 * Maps the orientation chosen in a list dialog onto the PDF settings and refreshes the screen.
 */
package app.pdf.callbacks;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.MaterialDialog;
import app.dialog2.DialogHelper;
import com.nornezo.lanbemex.activity.pdf.create.PdfSettingActivity;
import com.nornezo.lanbemex.layer.data.core.PdfPageOrientation;

public final class PageOrientationCallback implements DialogHelper.ListCallback {
    public final PdfSettingActivity activity;

    public PageOrientationCallback(PdfSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(@NonNull MaterialDialog dialogBuilder, int i) {
        // The indexes follow the list order: 0 is auto fit, 1 is portrait and 2 is landscape. Any
        // other index leaves the orientation as it was, but the screen is still refreshed. The
        // dialog is not dismissed here.
        switch (i) {
            case 0:
                activity.settings.pageOrientation = PdfPageOrientation.AUTO_FIT;
                break;
            case 1:
                activity.settings.pageOrientation = PdfPageOrientation.PORTRAIT;
                break;
            case 2:
                activity.settings.pageOrientation = PdfPageOrientation.LANDSCAPE;
                break;
        }
        activity.refreshViews();
    }
}
