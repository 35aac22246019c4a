/*
 * Drives the gap switch on CreatePdfSettingsActivity. Switching off clears hasGap and refreshes;
 * switching on opens a GapInputDialog whose listener, SettingsCallback, holds this listener as its
 * owner.
 */
package app.pdf.callbacks;

import android.widget.CompoundButton;

import com.allen.library.SuperTextView;
import com.nornezo.lanbemex.activity.pdf.create.CreatePdfSettingsActivity;

import app.dialog.GapInputDialog;

public final class SettingsGapCheckListener implements SuperTextView.g {
  public final CreatePdfSettingsActivity activity;

  public SettingsGapCheckListener(CreatePdfSettingsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    // Changes made in code reach here with isPressed false and are skipped, so only user taps act.
    if (!buttonView.isPressed()) {
      return;
    }

    if (!isChecked) {
      activity.settings.hasGap = false;
      activity.refreshSettingsViews();
    } else {
      // The switch is reset to off here; this method never sets hasGap to true.
      buttonView.setChecked(false);
      GapInputDialog dialog = new GapInputDialog(activity, new SettingsCallback(this));
      dialog.show();
    }
  }

  /** The gap dialog's listener; ImageGapClickListener reaches the activity through owner. */
  public static final class SettingsCallback implements GapInputDialog.GapInputListener {
    public final SettingsGapCheckListener owner;

    public SettingsCallback(SettingsGapCheckListener owner) {
      this.owner = owner;
    }
  }
}
