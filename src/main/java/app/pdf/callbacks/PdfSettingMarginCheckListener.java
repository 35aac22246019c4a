/*
 * Drives the margin switch on PdfSettingActivity. Switching off clears hasMargin at once;
 * switching on asks for horizontal and vertical margins in a SizeInputDialog and sets hasMargin
 * only when sizes are chosen.
 */
package app.pdf.callbacks;

import android.widget.CompoundButton;

import com.allen.library.SuperTextView;
import com.nornezo.lanbemex.activity.pdf.create.PdfSettingActivity;

import app.dialog.SizeInputDialog;

public final class PdfSettingMarginCheckListener implements SuperTextView.g {
  public final PdfSettingActivity activity;

  public PdfSettingMarginCheckListener(PdfSettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    // Changes made in code reach here with isPressed false and are skipped, so only user taps act.
    if (!buttonView.isPressed()) {
      return;
    }

    if (!isChecked) {
      activity.settings.hasMargin = false;
      activity.refreshViews();
    } else {
      // The switch is reset to off; the settings change only in onSizeChosen, so closing the
      // dialog without a choice leaves hasMargin as it was.
      buttonView.setChecked(false);
      SizeInputDialog dialog = new SizeInputDialog(activity, new SizeInputDialog.SizeInputListener() {
        @Override
        public void onSizeChosen(float widthSize, float heightSize) {
          activity.settings.hasMargin = true;
          activity.settings.marginH   = widthSize;
          activity.settings.marginV   = heightSize;
          activity.refreshViews();
        }
      });
      dialog.show();
    }
  }
}
