/*
 * Drives the password switch on the PDF settings screen. Turning it off clears the stored
 * password; turning it on opens a password dialog, and only a confirmed entry stores one.
 */
package app.pdf.callbacks;

import android.widget.CompoundButton;

import androidx.annotation.NonNull;

import com.allen.library.SuperTextView;
import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.activity.pdf.create.CreatePdfSettingsActivity;

import app.dialog2.DialogHelper;
import com.afollestad.materialdialogs.MaterialDialog;

public final class PasswordCheckListener implements SuperTextView.g {
  public final CreatePdfSettingsActivity activity;

  public PasswordCheckListener(CreatePdfSettingsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    // Changes made in code, such as a setChecked call, arrive with isPressed false and are
    // ignored, so refreshing the views can't re-enter this logic.
    if (!buttonView.isPressed()) {
      return;
    }

    if (!isChecked) {
      activity.settings.password = null;
    } else {
      // The switch is reset to off here; only onConfirm stores a password, and both dialog
      // outcomes then redraw from the settings.
      buttonView.setChecked(false);
      DialogHelper.showPasswordDialog(activity, activity.getString(R.string.tm),
          activity.getString(android.R.string.ok), activity.getString(android.R.string.cancel),
          new DialogHelper.InputCallback() {
            @Override
            public void onConfirm(@NonNull MaterialDialog dialog, @NonNull String input) {
              activity.settings.password = input;
              activity.refreshSettingsViews();
            }

            @Override
            public void onCancel(@NonNull MaterialDialog dialog) {
              activity.refreshSettingsViews();
            }
          });
    }
  }
}
