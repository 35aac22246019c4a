/*
 * Copies the trademark switch state straight into CreatePdfSettingsActivity's settings. It has no
 * isPressed guard and doesn't refresh views, so changes made in code are stored too.
 */
package app.pdf.callbacks;

import android.widget.CompoundButton;

import com.allen.library.SuperTextView;
import com.nornezo.lanbemex.activity.pdf.create.CreatePdfSettingsActivity;

public final class SettingsTrademarkCheckListener implements SuperTextView.g {
  public final CreatePdfSettingsActivity activity;

  public SettingsTrademarkCheckListener(CreatePdfSettingsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
    activity.settings.hasTrademark = checked;
  }
}
