/*
 * Applies a horizontal image gap typed into an input dialog to the settings of PdfSettingActivity,
 * then refreshes its views; cancelling does nothing.
 */
package app.pdf.callbacks;

import android.widget.Toast;

import androidx.annotation.NonNull;

import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.activity.pdf.create.PdfSettingActivity;

import app.dialog2.DialogHelper;
import com.afollestad.materialdialogs.MaterialDialog;
import toast.ToastUtil;

public final class PdfSettingHorizontalGapInputListener implements DialogHelper.InputCallback {
  public final PdfSettingActivity activity;

  public PdfSettingHorizontalGapInputListener(PdfSettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onConfirm(@NonNull MaterialDialog dialog, @NonNull String input) {
    try {
      float gap = Float.parseFloat(input);
      // Accepts 20 to 200 inclusive. "20" and "150" are stored, while "10" or "250" show the hint
      // toast and leave hImageGap unchanged.
      if (gap < 20 || gap > 200) {
        ToastUtil.info(activity.getApplicationContext(),
            activity.getString(R.string.h_), Toast.LENGTH_SHORT).show();
        return;
      }
      activity.settings.hImageGap = gap;
      activity.refreshViews();
    } catch (Throwable e) {
      ToastUtil.info(activity.getApplicationContext(),
          activity.getString(R.string.h_), Toast.LENGTH_SHORT).show();
    }
  }

  @Override
  public void onCancel(@NonNull MaterialDialog dialog) {
    // no-op
  }
}
