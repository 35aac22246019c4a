/*
 * Copies the trademark switch state straight into PdfSettingActivity's settings. Unlike the other
 * switch listeners it has no isPressed guard and doesn't refresh views, so changes made in code
 * are stored too.
 */
package app.pdf.callbacks;

import android.widget.CompoundButton;

import com.allen.library.SuperTextView;
import com.nornezo.lanbemex.activity.pdf.create.PdfSettingActivity;

public final class PdfSettingTrademarkCheckListener implements SuperTextView.g {
  public final PdfSettingActivity activity;

  public PdfSettingTrademarkCheckListener(PdfSettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
    activity.settings.hasTrademark = checked;
  }
}
